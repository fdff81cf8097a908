package app.ui.listeners;

import android.view.View;

import app.binding.ProfileFormBinding;
import com.selvatia.activity.ManageProfileActivity;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

/**
 * Profile photo button. It asks for storage and camera permissions before opening the image
 * picker, and the binding is not kept.
 */
public final class ImagePickerClickListener implements View.OnClickListener {

    public final ManageProfileActivity manageProfileActivity;

    public ImagePickerClickListener(ProfileFormBinding binding, ManageProfileActivity manageProfileActivity) {
        this.manageProfileActivity = manageProfileActivity;
    }

    @Override
    public final void onClick(View view) {
        Dexter.withActivity(manageProfileActivity)
                .withPermissions(
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.CAMERA")
                .withListener(new MultiplePermissionsListener() {
            // If any of the three permissions is denied, the tap does nothing.
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                // Opens the single-image picker once every permission is granted
                if (report != null && report.areAllPermissionsGranted()) {
                    ManageProfileActivity manageProfileActivity = ImagePickerClickListener.this.manageProfileActivity;
                    // All options, including those written directly to builder.a, are set before
                    // builder.m() is called last.
                    j.f.a.j.c.f builder = new j.f.a.j.c.f(manageProfileActivity);
                    j.f.a.i.b config = builder.a;
                    config.n = true;
                    config.p = true;
                    builder.d("Albums");
                    builder.e("Galleries");
                    builder.c("Done");
                    builder.j("#f6f6f6");
                    builder.i("#000000");
                    builder.l("#595859");
                    builder.k("#595859");
                    builder.g("#1695f0");
                    builder.a("#f3f3f3");
                    builder.h(j.f.a.i.b.A);
                    builder.b("Image Picker");
                    j.f.a.i.b config2 = builder.a;
                    config2.m_3 = false;
                    config2.o = true;
                    config2.q = 1;
                    config2.x = true;
                    builder.f("You have reached selection limit");
                    builder.a.z = 100;
                    builder.m();
                }
            }

            // When a rationale is due, the request goes straight on to the system dialog without
            // showing an explanation. A null token stops it.
            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> preRequests, PermissionToken permToken) {
                if (permToken != null) {
                    permToken.continuePermissionRequest();
                }
            }
        }).check();
    }
}
