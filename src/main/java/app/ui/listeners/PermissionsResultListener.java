/*
 * Receives Dexter's multi-permission result for the prescription image flow. Only when every
 * requested permission is granted does it open the image picker on PrescriptionDetailActivity.
 * When a rationale is due, the request just continues without showing one. A null report or any
 * denial does nothing.
 */
package app.ui.listeners;

import com.selvatia.activity.PrescriptionDetailActivity;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.nguyenhoanglam.imagepicker.model.Config;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker;

import java.util.List;

public final class PermissionsResultListener implements MultiplePermissionsListener {
    public final PrescriptionDetailActivity activity;

    public PermissionsResultListener(PrescriptionDetailActivity prescriptionDetailActivity) {
        this.activity = prescriptionDetailActivity;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        if (permissionToken != null) {
            // continuePermissionRequest lets Dexter go on to the system permission dialog instead
            // of waiting on a custom rationale.
            permissionToken.continuePermissionRequest();
        }
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        // areAllPermissionsGranted is false if even one permission is denied, so in that case no
        // picker opens.
        if (report != null && report.areAllPermissionsGranted()) {
            PrescriptionDetailActivity prescriptionDetailActivity = this.activity;
            ImagePicker.Builder imagePickerBuilder = ImagePicker.with(prescriptionDetailActivity);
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
            // DCIM root directory and the Image Picker folder name for where the picker keeps what
            // it stores.
            imagePickerBuilder.setRootDirectoryName(Config.ROOT_DIR_DCIM);
            imagePickerBuilder.setDirectoryName("Image Picker");
            imagePickerBuilder.setCameraOnly(false);
            imagePickerBuilder.setFolderMode(true);
            // Multiple mode is on, but setMaxSize(1) caps the selection at one image, and
            // setLimitMessage is the text shown on reaching that cap.
            imagePickerBuilder.setMaxSize(1);
            imagePickerBuilder.setAlwaysShowDoneButton(true);
            imagePickerBuilder.setLimitMessage("You have reached selection limit");
            // The picker returns its selection to the activity with request code 100, so result
            // handling there has to match that value.
            imagePickerBuilder.setRequestCode(100);
            imagePickerBuilder.start();
        }
    }
}
