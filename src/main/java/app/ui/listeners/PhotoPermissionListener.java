/*
 * Receives Dexter's result for the photo permissions on the patient detail screen. Once all are
 * granted, it opens the image picker with a fixed configuration. The picker starts with request
 * code 100, which the activity's result handling must match. A denied or null report does nothing.
 */
package app.ui.listeners;

import com.selvatia.activity.PatientDetailActivity;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.nguyenhoanglam.imagepicker.model.Config;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker;

import java.util.List;

public final class PhotoPermissionListener implements MultiplePermissionsListener {
    public final PatientDetailActivity activity;

    public PhotoPermissionListener(PatientDetailActivity patientDetailActivity) {
        this.activity = patientDetailActivity;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        // Continuing without a rationale lets the system prompt appear; a null token is ignored.
        if (permissionToken != null) {
            permissionToken.continuePermissionRequest();
        }
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        if (multiplePermissionsReport != null && multiplePermissionsReport.areAllPermissionsGranted()) {
            PatientDetailActivity patientDetailActivity = this.activity;
            ImagePicker.Builder imagePickerBuilder = ImagePicker.with(patientDetailActivity);
            // Multiple mode and the camera entry are switched on, while setMaxSize(1) below caps
            // the selection at one image.
            imagePickerBuilder.setMultipleMode(true);
            imagePickerBuilder.setShowCamera(true);
            imagePickerBuilder.setFolderTitle("Albums");
            imagePickerBuilder.setImageTitle("Galleries");
            imagePickerBuilder.setDoneTitle("Done");
            imagePickerBuilder.setToolbarColor("#f6f6f6");
            imagePickerBuilder.setStatusBarColor("#000000");
            imagePickerBuilder.setToolbarTextColor("#595859");
            imagePickerBuilder.setToolbarIconColor("#595859");
            imagePickerBuilder.setProgressBarColor("#1695f0");
            imagePickerBuilder.setBackgroundColor("#f3f3f3");
            if (Config.CREATOR != null) {
                // Photos taken with the camera are saved under the DCIM root, in a folder named
                // Image Picker.
                imagePickerBuilder.setRootDirectoryName(Config.ROOT_DIR_DCIM);
                imagePickerBuilder.setDirectoryName("Image Picker");
                imagePickerBuilder.setCameraOnly(false);
                imagePickerBuilder.setFolderMode(true);
                imagePickerBuilder.setMaxSize(1);
                // The done button stays visible, and the limit message appears when the one-image
                // cap is reached.
                imagePickerBuilder.setAlwaysShowDoneButton(true);
                imagePickerBuilder.setLimitMessage("You have reached selection limit");
                imagePickerBuilder.setRequestCode(100);
                imagePickerBuilder.start();
                return;
            }
            throw null;
        }
    }
}
