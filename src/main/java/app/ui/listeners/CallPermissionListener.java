/*
 * Receives Dexter's result for the CALL_PHONE request made by CallContactClickListener. When the
 * permission is granted, it dials the stored number with an ACTION_CALL intent started from the
 * patient detail activity.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public final class CallPermissionListener implements MultiplePermissionsListener {
    public final String mobile;
    public final CallContactClickListener clickListener;

    public CallPermissionListener(String mobile, CallContactClickListener callContactClickListener) {
        this.mobile = mobile;
        this.clickListener = callContactClickListener;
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
        // A denied or null report ends silently, with no message to the user.
        if (multiplePermissionsReport != null && multiplePermissionsReport.areAllPermissionsGranted()) {
            // For a mobile of 5550100 the URI is tel:5550100.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + this.mobile));
            this.clickListener.patientActivity.startActivity(intent);
        }
    }
}
