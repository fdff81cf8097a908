/*
 * Handles the set_password response, and both outcomes take the update button out of its loading
 * state. On success with a non-null message, it shows a single-button dialog whose confirm action
 * logs the user out. Logging out clears the default SharedPreferences, cancels the app's shown
 * notifications, and starts LoginActivity in a fresh task before finishing the password screen.
 */
package app.ui.listeners;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.ProgressBar;

import com.selvatia.activity.LoginActivity;
import com.selvatia.activity.NewPasswordActivity;

import app.binding.PasswordViews;
import app.network.ResponseCallback;
import app.ui.helpers.AppUtils;

import org.json.JSONObject;

public final class PasswordUpdateCallback implements ResponseCallback {
    public final Context appContext;
    public final PasswordViews views;
    public final NewPasswordActivity activity;

    @Override
    public void onSuccess(JSONObject response, String message) {
        NewPasswordActivity newPasswordActivity = activity;
        PasswordViews binding = newPasswordActivity.binding;
        // The progress bar comes from the activity's current binding, while the button comes from
        // the views given at construction. If the binding or the bar is null, the button keeps its
        // loading state.
        if (binding != null) {
            ProgressBar progressBar = binding.progressBar;
            if (progressBar != null) {
                Context context = this.appContext;
                Button updatePassword = views.updatePassword;
                AppUtils.Companion.setButtonLoading(context, updatePassword, progressBar, false);
            }
        }
        // With a null message neither the dialog nor the logout happens, so the user stays on the
        // password screen.
        if (message != null) {
            AppUtils.Companion.showSingleButtonDialog(appContext, message, true, new AppUtils.Companion.SingleButtonListener() {
                @Override
                public void onConfirm() {
                    // Log out: clear saved preferences and notifications, then return to the login screen
                    Activity currentActivity = activity;
                    Context context = appContext;
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                    // clear() removes every key in the default preferences file. apply() commits
                    // the change in memory at once and writes it to disk in the background.
                    preferences.edit().clear().apply();
                    NotificationManager notificationManager = (NotificationManager) currentActivity.getSystemService(Context.NOTIFICATION_SERVICE);
                    if (notificationManager != null) {
                        notificationManager.cancelAll();
                    }
                    Intent intent = new Intent(currentActivity, LoginActivity.class);
                    intent.putExtra("finish", true);
                    // NEW_TASK together with CLEAR_TASK empties the existing task, so pressing
                    // back from LoginActivity cannot return here. The finish extra is left for
                    // LoginActivity to read.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    currentActivity.startActivity(intent);
                    // finish() also ends the password activity explicitly.
                    currentActivity.finish();
                }
            });
        }
    }

    /**
     * Restores the button under the same null checks as onSuccess, and no dialog is shown for the
     * error message.
     */
    @Override
    public void onError(String message) {
        PasswordViews binding = activity.binding;
        if (binding != null) {
            ProgressBar progressBar = binding.progressBar;
            if (progressBar != null) {
                Context context = this.appContext;
                Button updatePassword = views.updatePassword;
                AppUtils.Companion.setButtonLoading(context, updatePassword, progressBar, false);
            }
        }
    }

    public PasswordUpdateCallback(Context appContext, PasswordViews views, NewPasswordActivity activity, String newPassword) {
        this.appContext = appContext;
        this.views = views;
        this.activity = activity;
    }
}
