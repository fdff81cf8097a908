/*
 * Handles the server reply after a prescription request made from the detail screen. The
 * constructor's message argument is not kept. The message that matters arrives with the reply. On
 * success, only a non-null server message leads anywhere: a one-button dialog whose confirmation
 * returns RESULT_OK and leaves the screen.
 */
package app.ui.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import app.network.ResponseCallback;
import app.ui.helpers.AppUtils;
import com.selvatia.activity.PrescriptionDetailActivity;

import org.json.JSONObject;

/**
 * Handles the prescription edit reply. The progress dialog is dismissed on both success and
 * error.
 */
public final class PrescriptionDeleteResponseListener implements ResponseCallback {
    public final Dialog dialog;
    public final Context appContext;
    public final PrescriptionDetailActivity activity;

    public PrescriptionDeleteResponseListener(Dialog dialog, Context context, PrescriptionDetailActivity activity, String message) {
        this.dialog = dialog;
        this.appContext = context;
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response, String message) {
        dialog.dismiss();
        // A null message on success sets no result and keeps the user on the detail screen.
        if (message != null) {
            AppUtils.Companion.showSingleButtonDialog(appContext, message, true, new AppUtils.Companion.SingleButtonListener() {
                @Override
                public void onConfirm() {
                    // Set before leaving so the calling screen receives it.
                    activity.setResult(Activity.RESULT_OK);
                    activity.onBackPressed();
                }
            });
        }
    }

    @Override
    public void onError(String message) {
        dialog.dismiss();
    }
}
