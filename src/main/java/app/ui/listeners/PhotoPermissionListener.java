package app.ui.listeners;

import com.selvatia.activity.PatientDetailActivity;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

/**
 * Dexter listener that builds and opens the image picker for the patient detail screen.
 */
public final class PhotoPermissionListener implements MultiplePermissionsListener {
    public final PatientDetailActivity activity;

    public PhotoPermissionListener(PatientDetailActivity patientDetailActivity) {
        this.activity = patientDetailActivity;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        // Continuing the request shows no custom rationale and goes straight back to the system
        // permission prompt.
        if (permissionToken != null) {
            permissionToken.continuePermissionRequest();
        }
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        // A denied or partial grant does nothing; the picker is configured only when every
        // requested permission is granted.
        if (multiplePermissionsReport != null && multiplePermissionsReport.areAllPermissionsGranted()) {
            PatientDetailActivity patientDetailActivity = this.activity;
            j.f.a.j.c.f imagePickerBuilder = new j.f.a.j.c.f(patientDetailActivity);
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
            if (j.f.a.i.b.CREATOR != null) {
                imagePickerBuilder.h(j.f.a.i.b.A);
                imagePickerBuilder.b("Image Picker");
                j.f.a.i.b imagePickerConfig2 = imagePickerBuilder.a;
                imagePickerConfig2.m_3 = false;
                imagePickerConfig2.o = true;
                imagePickerConfig2.q = 1;
                imagePickerConfig2.x = true;
                imagePickerBuilder.f("You have reached selection limit");
                imagePickerBuilder.a.z = 100;
                imagePickerBuilder.m();
                return;
            }
            throw null;
        }
    }
}
