package app.ui.listeners;

import com.selvatia.activity.PrescriptionDetailActivity;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

/**
 * Result handler for the camera and storage request started from the prescription image list.
 */
public final class PermissionsResultListener implements MultiplePermissionsListener {
    public final PrescriptionDetailActivity activity;

    public PermissionsResultListener(PrescriptionDetailActivity prescriptionDetailActivity) {
        this.activity = prescriptionDetailActivity;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        if (permissionToken != null) {
            permissionToken.continuePermissionRequest();
        }
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        // The image picker opens only when every permission is granted. A null report or any
        // denial does nothing.
        if (report != null && report.areAllPermissionsGranted()) {
            PrescriptionDetailActivity prescriptionDetailActivity = this.activity;
            // The picker is configured only with literal values, and its labels are fixed English
            // strings rather than resources.
            j.f.a.j.c.f imagePickerBuilder = new j.f.a.j.c.f(prescriptionDetailActivity);
            j.f.a.i.b imagePickerConfig = imagePickerBuilder.a;
            imagePickerConfig.n = true;
            imagePickerConfig.p = true;
            imagePickerBuilder.d("Albums");
            imagePickerBuilder.e("Galleries");
            imagePickerBuilder.c("Done");
            imagePickerBuilder.j("#f6f6f6");
            imagePickerBuilder.i("#000000");
            imagePickerBuilder.l("#595859");
            imagePickerBuilder.k("#595859");
            imagePickerBuilder.g("#1695f0");
            imagePickerBuilder.a("#f3f3f3");
            imagePickerBuilder.h(j.f.a.i.b.A);
            imagePickerBuilder.b("Image Picker");
            imagePickerConfig = imagePickerBuilder.a;
            imagePickerConfig.m_3 = false;
            imagePickerConfig.o = true;
            imagePickerConfig.q = 1;
            imagePickerConfig.x = true;
            imagePickerBuilder.f("You have reached selection limit");
            imagePickerBuilder.a.z = 100;
            imagePickerBuilder.m();
        }
    }
}
