/*
 * On click, asks through Dexter for storage and camera permissions and, once all are granted,
 * opens the image picker over the profile screen. The picker is set up with folder mode, a camera
 * option and a limit of one image, and its result returns to the activity under request code 100.
 * If any permission is refused, nothing is opened. When the system says a rationale should be
 * shown, the request simply continues without showing one. The binding argument is not kept.
 */
package app.ui.listeners;

import android.Manifest;
import android.view.View;

import app.binding.ProfileFormBinding;
import com.selvatia.activity.ManageProfileActivity;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.nguyenhoanglam.imagepicker.model.Config;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker;

import java.util.List;

public final class ImagePickerClickListener implements View.OnClickListener {

    public final ManageProfileActivity manageProfileActivity;

    public ImagePickerClickListener(ProfileFormBinding binding, ManageProfileActivity manageProfileActivity) {
        this.manageProfileActivity = manageProfileActivity;
    }

    @Override
    public final void onClick(View view) {
        Dexter.withActivity(manageProfileActivity)
                .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                // Opens the single-image picker once every permission is granted
                if (report != null && report.areAllPermissionsGranted()) {
                    ManageProfileActivity manageProfileActivity = ImagePickerClickListener.this.manageProfileActivity;
                    // All options are set before builder.start() is called last.
                    ImagePicker.Builder builder = ImagePicker.with(manageProfileActivity);
                    builder.setMultipleMode(true);
                    builder.setShowCamera(true);
                    builder.setFolderTitle("Albums");
                    builder.setImageTitle("Galleries");
                    builder.setDoneTitle("Done");
                    builder.setToolbarColor("#f6f6f6");
                    builder.setStatusBarColor("#000000");
                    builder.setToolbarTextColor("#595859");
                    builder.setToolbarIconColor("#595859");
                    builder.setProgressBarColor("#1695f0");
                    builder.setBackgroundColor("#f3f3f3");
                    // Photos taken with the camera go under the DCIM root, in the folder named by
                    // setDirectoryName.
                    builder.setRootDirectoryName(Config.ROOT_DIR_DCIM);
                    builder.setDirectoryName("Image Picker");
                    builder.setCameraOnly(false);
                    builder.setFolderMode(true);
                    // With a maximum of one, the limit message set below is what the picker uses
                    // when more is attempted.
                    builder.setMaxSize(1);
                    builder.setAlwaysShowDoneButton(true);
                    builder.setLimitMessage("You have reached selection limit");
                    // Request code 100 is the value the activity's result handling has to match to
                    // receive the chosen image.
                    builder.setRequestCode(100);
                    builder.start();
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> preRequests, PermissionToken permToken) {
                // Dexter needs the token continued or cancelled before it moves on, so continuing
                // it lets the system permission dialog appear; a null token is skipped.
                if (permToken != null) {
                    permToken.continuePermissionRequest();
                }
            }
        }).check();
    }
}
