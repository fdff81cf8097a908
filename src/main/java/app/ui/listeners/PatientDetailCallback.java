/*
 * Reply handler for a patient status request that closes the activity's progress dialog. On
 * success with a message, it shows that message in a one-button dialog; confirming sets RESULT_OK
 * and leaves the screen, so the calling screen learns of the change. An error only closes the
 * progress dialog. The status argument is not kept.
 */
package app.ui.listeners;

import android.app.Activity;
import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import com.selvatia.activity.PatientDetailActivity;

import org.json.JSONObject;

import app.ui.helpers.AppUtils;
import app.network.ResponseCallback;

public final class PatientDetailCallback implements ResponseCallback {

    public final FragmentActivity activity;
    public final PatientDetailActivity patientActivity;

    public PatientDetailCallback(FragmentActivity activity, PatientDetailActivity patientActivity, String status) {
        this.activity = activity;
        this.patientActivity = patientActivity;
    }

    @Override
    public void onSuccess(JSONObject result, String message) {
        // With a null message nothing is done here.
        if (message != null) {
            Dialog dialog = patientActivity.dialog;
            dialog.dismiss();
            AppUtils.Companion.showSingleButtonDialog(
                    activity, message, true,
                    new AppUtils.Companion.SingleButtonListener() {
                        @Override
                        public void onConfirm() {
                            patientActivity.setResult(Activity.RESULT_OK);
                            patientActivity.onBackPressed();
                        }
                    });
        }
    }

    @Override
    public void onError(String errorMessage) {
        Dialog dialog = patientActivity.dialog;
        dialog.dismiss();
    }
}
