/*
 * Validates the change-password form and, if it passes, sends a "change_password" request. The
 * old, new and confirm fields are trimmed and checked in that order, and only the first empty one
 * gets a one-button dialog. After that, the trimmed new and confirm values must match. On a match,
 * the button is put into its loading state, a map of id, type and both passwords is built, and
 * ApiClient sends it. ChangePasswordCallback then handles the reply.
 */
package app.ui.listeners;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import app.binding.EditFormBinding;
import app.ui.helpers.AppUtils;
import app.ui.helpers.SessionManager;
import com.selvatia.R;
import com.selvatia.activity.ChangePasswordActivity;
import core.network.ApiClient;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.HashMap;

public final class ChangePasswordSubmitListener implements View.OnClickListener {
    public final Context appContext;
    public final EditFormBinding binding;
    public final ChangePasswordActivity activity;

    public ChangePasswordSubmitListener(Context context, EditFormBinding binding, ChangePasswordActivity activity) {
        this.appContext = context;
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        // Every click, the first one included, runs the validation below.
        new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EditText oldPassword = binding.oldPassword;
                Editable text = oldPassword.getText();
                String oldRaw;
                CharSequence oldTrimmed;
                // A field holding only spaces, for example "   ", trims to an empty string and
                // counts as empty, just like a null Editable.
                if (text != null && (oldRaw = text.toString()) != null) {
                    oldTrimmed = StringsKt.trim(oldRaw).toString();
                } else {
                    oldTrimmed = null;
                }
                if (oldTrimmed == null || oldTrimmed.length() == 0) {
                    // Message text comes from the activity's resources, but the dialog is shown
                    // with the context given to the constructor.
                    String emptyOldMessage = activity.getResources().getString(R.string.please_enter_old_password);
                    AppUtils.Companion.showSingleButtonDialog(appContext, emptyOldMessage, true, new OldPasswordEmptyCallback());
                } else {
                    EditText newPassword = binding.newPassword;
                    Editable newText = newPassword.getText();
                    String newRaw;
                    CharSequence newTrimmed;
                    if (newText != null && (newRaw = newText.toString()) != null) {
                        newTrimmed = StringsKt.trim(newRaw).toString();
                    } else {
                        newTrimmed = null;
                    }
                    if (newTrimmed == null || newTrimmed.length() == 0) {
                        String enterNewMessage = activity.getResources().getString(R.string.please_enter_newpassword);
                        AppUtils.Companion.showSingleButtonDialog(appContext, enterNewMessage, true, new NewPasswordEmptyCallback());
                    } else {
                        EditText confirmPassword = binding.newPasswordConfirm;
                        Editable confirmText = confirmPassword.getText();
                        CharSequence confirmTrimmed = null;
                        if (confirmText != null) {
                            String confirmRaw = confirmText.toString();
                            if (confirmRaw != null) {
                                confirmTrimmed = StringsKt.trim(confirmRaw).toString();
                            }
                        }
                        if (confirmTrimmed == null || confirmTrimmed.length() == 0) {
                            String enterConfirmMessage = activity.getResources().getString(R.string.please_enter_confirmpassword);
                            AppUtils.Companion.showSingleButtonDialog(appContext, enterConfirmMessage, true, new ConfirmPasswordEmptyCallback());
                        } else {
                            // The values are read again through AppUtils.getTrimmedText rather
                            // than reusing the trimmed locals. For example, new "pw1 " and confirm
                            // "pw1" are compared after trimming.
                            String newPasswordValue = AppUtils.Companion.getTrimmedText(binding.newPassword);
                            if (Intrinsics.areEqual(newPasswordValue, AppUtils.Companion.getTrimmedText(binding.newPasswordConfirm))) {
                                String currentPassword = AppUtils.Companion.getTrimmedText(binding.oldPassword);
                                String requestedPassword = AppUtils.Companion.getTrimmedText(binding.newPassword);
                                // If the activity's binding or context is null, nothing is sent
                                // and the button never enters its loading state.
                                EditFormBinding activityBinding = activity.binding;
                                if (activityBinding != null) {
                                    Context context = activity.context;
                                    if (context != null) {
                                        // The loading state is switched on before the request is
                                        // queued, so the button shows progress for the whole round
                                        // trip.
                                        AppUtils.Companion.setButtonLoading(context, activityBinding.updatePassword, activityBinding.progressBar, true);
                                        HashMap map = new HashMap<>();
                                        SessionManager sessionManager = activity.sessionManager;
                                        // The four fields are added only when a session manager
                                        // exists and a stored id is returned. The request is sent
                                        // either way, so without them the map goes out empty.
                                        if (sessionManager != null) {
                                            String id = sessionManager.preferences.getString("id", "");
                                            if (id != null) {
                                                map.put("id", id);
                                                map.put("type", "doctor");
                                                map.put("current_password", currentPassword);
                                                map.put("new_password", requestedPassword);
                                            }
                                        }
                                        // ChangePasswordCallback handles the reply and is
                                        // given both trimmed password values.
                                        ApiClient.request(context, "change_password", map, null, null, new ChangePasswordCallback(context, activityBinding, activity, currentPassword, requestedPassword));
                                    }
                                }
                            } else {
                                String mismatchMessage = activity.getResources().getString(R.string.password_mismatch);
                                AppUtils.Companion.showSingleButtonDialog(appContext, mismatchMessage, true, new PasswordMismatchCallback());
                            }
                        }
                    }
                }
            }
        }.onClick(it);
    }
}
