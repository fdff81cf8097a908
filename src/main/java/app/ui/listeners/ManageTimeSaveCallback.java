/*
 * Receives the result of saving the doctor's time settings. Either outcome takes the update button
 * out of its loading state. On success, a message, when present, appears in a one-button dialog
 * whose confirm backs out of the manage-time screen.
 */
package app.ui.listeners;

import android.content.Context;

import com.google.gson.Gson;
import com.selvatia.activity.ManageTimeActivity;
import com.selvatia.model.DoctorListModel;

import java.util.HashMap;

import org.json.JSONObject;

import app.binding.RetryListBinding;
import app.network.ResponseCallback;
import app.ui.helpers.AppUtils;

public final class ManageTimeSaveCallback implements ResponseCallback {
    public final Context context;
    public final RetryListBinding retryListBinding;
    public final ManageTimeActivity activity;

    public ManageTimeSaveCallback(Context context, RetryListBinding retryListBinding, ManageTimeActivity manageTimeActivity, HashMap hashMap) {
        this.context = context;
        this.retryListBinding = retryListBinding;
        this.activity = manageTimeActivity;
    }

    @Override
    public void onSuccess(JSONObject json, String message) {
        // Loading is reset before the message check, so it also ends on a success that has no
        // message.
        AppUtils.Companion.setButtonLoading(this.context, this.retryListBinding.update, this.retryListBinding.progressbar, false);
        DoctorListModel model = new Gson().fromJson(String.valueOf(json), DoctorListModel.class);
        // With no message, no dialog is shown and the screen is not closed.
        if (message != null) {
            AppUtils.Companion.showSingleButtonDialog(this.context, message, true, new AppUtils.Companion.SingleButtonListener() {
                @Override
                public void onConfirm() {
                    ManageTimeSaveCallback.this.activity.getOnBackPressedDispatcher().onBackPressed();
                }
            });
        }
    }

    @Override
    public void onError(String message) {
        // A failure only resets loading; no message is shown and the screen stays open.
        AppUtils.Companion.setButtonLoading(this.context, this.retryListBinding.update, this.retryListBinding.progressbar, false);
    }
}
