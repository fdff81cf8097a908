/*
 * Receives the change-password result. Both outcomes end the update button's loading state. A
 * success that carries a message also shows a one-button dialog, and confirming it goes back
 * through the activity's dispatcher. The progress bar is read from the activity's binding but the
 * button from the binding passed in, so both must belong to the same form for loading to reset
 * correctly.
 */
package app.ui.listeners;

import android.content.Context;
import android.widget.Button;
import android.widget.ProgressBar;

import com.selvatia.activity.ChangePasswordActivity;

import org.json.JSONObject;

import app.binding.EditFormBinding;
import app.network.ResponseCallback;
import app.ui.helpers.AppUtils;

public final class ChangePasswordCallback implements ResponseCallback {
    public final Context context;
    public final EditFormBinding editFormBinding;
    public final ChangePasswordActivity activity;

    public ChangePasswordCallback(Context context, EditFormBinding editFormBinding, ChangePasswordActivity changePasswordActivity, String currentPassword, String newPassword) {
        this.context = context;
        this.editFormBinding = editFormBinding;
        this.activity = changePasswordActivity;
    }

    @Override
    public void onSuccess(JSONObject json, String message) {
        EditFormBinding binding = this.activity.binding;
        // Loading is cleared only when the activity's binding and its progress bar exist; the
        // button comes from editFormBinding.
        if (binding != null) {
            ProgressBar progressBar = binding.progressBar;
            if (progressBar != null) {
                Context context = this.context;
                Button button = this.editFormBinding.updatePassword;
                AppUtils.Companion.setButtonLoading(context, button, progressBar, false);
            }
        }
        // With no message, no dialog is shown and the screen is not closed.
        if (message != null) {
            AppUtils.Companion.showSingleButtonDialog(this.context, message, true, new AppUtils.Companion.SingleButtonListener() {
                @Override
                public void onConfirm() {
                    // The dispatcher first runs any enabled back callbacks and otherwise falls
                    // back to the activity's default back handling.
                    ChangePasswordCallback.this.activity.getOnBackPressedDispatcher().onBackPressed();
                }
            });
        }
    }

    @Override
    public void onError(String message) {
        // A failure shows nothing and keeps the screen open; only the loading state is reset.
        EditFormBinding binding = this.activity.binding;
        if (binding != null) {
            ProgressBar progressBar = binding.progressBar;
            if (progressBar != null) {
                Context context = this.context;
                Button button = this.editFormBinding.updatePassword;
                AppUtils.Companion.setButtonLoading(context, button, progressBar, false);
            }
        }
    }
}
