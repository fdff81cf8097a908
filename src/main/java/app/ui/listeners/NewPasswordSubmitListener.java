/*
 * Checks the new-password form and, when both trimmed fields are filled and match, sends a
 * set_password request through ApiClient, with PasswordUpdateCallback handling the reply. The
 * outer onClick only installs an inner click listener on the updatePassword button, and the checks
 * run on later clicks of that button. The checks run in a fixed order: new password, then
 * confirmation, then match. Each failed check shows a single-button dialog with a string resource
 * and stops. Before the request the button is switched to its loading state, and
 * PasswordUpdateCallback switches it back.
 */
package app.ui.listeners;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.selvatia.R;
import com.selvatia.activity.NewPasswordActivity;

import app.binding.PasswordViews;
import app.ui.helpers.AppUtils;
import core.network.ApiClient;

import java.util.HashMap;
import java.util.Objects;

import kotlin.text.StringsKt;

public final class NewPasswordSubmitListener implements View.OnClickListener {
    public final Context context;
    public final PasswordViews views;
    public final NewPasswordActivity activity;

    public NewPasswordSubmitListener(Context context, PasswordViews views, NewPasswordActivity activity) {
        this.context = context;
        this.views = views;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Each call replaces any listener already set on updatePassword, so repeated clicks here
        // still leave exactly one inner handler installed.
        this.views.updatePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EditText editText = views.newPassword;
                Editable text = editText.getText();
                CharSequence charSequence = null;
                String obj;
                CharSequence newPasswordText;
                // A null Editable or null text yields null, which the next check treats the same
                // as empty. Because of trimming, input of only spaces such as "   " becomes length
                // 0 and is rejected.
                if (text != null && (obj = text.toString()) != null) {
                    newPasswordText = StringsKt.trim(obj).toString();
                } else {
                    newPasswordText = null;
                }
                if (newPasswordText == null || newPasswordText.length() == 0) {
                    Context context = NewPasswordSubmitListener.this.context;
                    String message = activity.getResources().getString(R.string.please_enter_newpassword);
                    AppUtils.Companion.showSingleButtonDialog(context, message, true, new EmptyPasswordCallback());
                    return;
                }
                // charSequence stays null unless the confirmation field has text, so a null
                // Editable here also leads to the please_enter_confirmpassword dialog.
                EditText confirmEditText = views.newPasswordConfirm;
                Editable confirmText = confirmEditText.getText();
                if (confirmText != null) {
                    String confirmValue = confirmText.toString();
                    if (confirmValue != null) {
                        charSequence = StringsKt.trim(confirmValue).toString();
                    }
                }
                if (charSequence == null || charSequence.length() == 0) {
                    Context context = NewPasswordSubmitListener.this.context;
                    String message = activity.getResources().getString(R.string.please_enter_confirmpassword);
                    AppUtils.Companion.showSingleButtonDialog(context, message, true, new EmptyConfirmCallback());
                    return;
                }
                // Objects.equals accepts null on either side. The comparison uses AppUtils'
                // getTrimmedText, not the strings trimmed above.
                if (Objects.equals(AppUtils.Companion.getTrimmedText(views.newPassword), AppUtils.Companion.getTrimmedText(views.newPasswordConfirm))) {
                    Context context = NewPasswordSubmitListener.this.context;
                    Button updatePassword = views.updatePassword;
                    ProgressBar progressBar = views.progressBar;
                    // Loading is switched on before the binding and context checks below, and only
                    // PasswordUpdateCallback switches it off again.
                    AppUtils.Companion.setButtonLoading(context, updatePassword, progressBar, true);
                    NewPasswordActivity newPasswordActivity = activity;
                    String newPassword = AppUtils.Companion.getTrimmedText(views.newPassword);
                    PasswordViews binding = newPasswordActivity.binding;
                    if (binding != null) {
                        Context activityContext = newPasswordActivity.context;
                        if (activityContext != null) {
                            HashMap map = new HashMap<>();
                            String email = newPasswordActivity.email;
                            // A null email is sent as an empty string rather than left out, and
                            // the type field is always sent as doctor.
                            map.put("email", email == null ? "" : email);
                            map.put("new_password", newPassword);
                            map.put("type", "doctor");
                            // The request uses the activity's own context and binding, and its
                            // reply goes to PasswordUpdateCallback along with the trimmed new
                            // password.
                            ApiClient.request(activityContext, "set_password", map, null, null, new PasswordUpdateCallback(activityContext, binding, newPasswordActivity, newPassword));
                        }
                    }
                    return;
                }
                // Reached only when both fields are non-empty but their getTrimmedText values
                // differ.
                Context context = NewPasswordSubmitListener.this.context;
                String message = activity.getResources().getString(R.string.password_mismatch);
                AppUtils.Companion.showSingleButtonDialog(context, message, true, new PasswordMismatchCallback());
            }
        });
    }
}
