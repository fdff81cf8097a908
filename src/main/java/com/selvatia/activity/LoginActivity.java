/*
 * Signs a doctor in. onCreate inflates activity_login and looks up each required view in turn,
 * throwing with the name of the first one missing. Once all are found it builds NameFormBinding,
 * then wires the forgot-password text and the submit button. A tap on submit runs login(), which
 * checks the fields, puts the button into its loading state, refreshes the device info in the
 * session and posts do_login. The request carries the credentials, the doctor type and every
 * DEVICE_KEYS value. onCreate must finish before login() can run, because login() reads binding,
 * context and sessionManager.
 */
package com.selvatia.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selvatia.R;

import core.network.ApiClient;

import app.binding.NameFormBinding;
import app.ui.helpers.AppUtils;
import app.ui.helpers.SessionManager;
import app.ui.listeners.EmptyDialogCallback;
import app.ui.listeners.LoginResponseListener;

import java.util.HashMap;

/**
 * Sign-in with e-mail and password. LoginResponseListener stores the doctor and the clinic
 * settings and opens the main screen; the forgot-password link opens ForgetPasswordActivity.
 */
public final class LoginActivity extends AppCompatActivity {
    /**
     * The session keys AppUtils.sendDeviceInfo stores, sent with every login.
     */
    public static final String[] DEVICE_KEYS = {"internet_ip", "mac_address", "device_type", "in_app",
            "device_os", "os_version", "device_model", "time_zone", "udid"};

    /**
     * Assigned in onCreate only after every required view is found; login() reads the e-mail,
     * password, button and progress views through it.
     */
    public NameFormBinding binding;
    public Context context;
    /**
     * Created in onCreate; login() reads the device keys back from its preferences.
     */
    public SessionManager sessionManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated with no parent; the root is cast to RelativeLayout below, so the layout's root
        // must be one.
        View view = layoutInflater.inflate(R.layout.activity_login, null, false);
        // Holds the id of the view being looked up, for the error message below.
        int missingId = R.id.email;
        EditText email = (EditText) view.findViewById(R.id.email);
        if (email != null) {
            missingId = R.id.forgotPassword;
            TextView forgotPassword = (TextView) view.findViewById(R.id.forgotPassword);
            if (forgotPassword != null) {
                missingId = R.id.password;
                EditText password = (EditText) view.findViewById(R.id.password);
                if (password != null) {
                    missingId = R.id.progressbar;
                    ProgressBar progressbar = (ProgressBar) view.findViewById(R.id.progressbar);
                    if (progressbar != null) {
                        missingId = R.id.submitButton;
                        Button submitButton = (Button) view.findViewById(R.id.submitButton);
                        if (submitButton != null) {
                            // editTextUserName holds the password field.
                            binding = new NameFormBinding((RelativeLayout) view, email, forgotPassword, password,
                                    progressbar, submitButton);
                            setContentView(binding.root);
                            context = this;
                            sessionManager = new SessionManager(this);

                            // A tap on txtTittle opens ForgetPasswordActivity; context is already
                            // set by then, and the listener reads it at tap time.
                            binding.txtTittle.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(context, ForgetPasswordActivity.class));
                                }
                            });
                            binding.submitButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    login();
                                }
                            });
                            // Returning here skips the throw, so the throw is reached only when a
                            // lookup returned null.
                            return;
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/name text of the first missing id, so the
        // crash message names that view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Checks the e-mail and that a password was typed, then sends do_login with the device keys
     * that AppUtils.sendDeviceInfo has just stored in the session. The button shows loading until
     * LoginResponseListener hears back.
     */
    public final void login() {
        // Both values come back trimmed, so a password of only spaces counts as empty below.
        String email = AppUtils.Companion.textTrimed(binding.editTextEmail);
        String password = AppUtils.Companion.textTrimed(binding.editTextUserName);
        // The e-mail is checked first; if both fields are bad, only the e-mail dialog shows and
        // nothing is sent.
        if (!AppUtils.Companion.isValidEmail(email)) {
            AppUtils.Companion.showSingleButtonDialog(context, getString(R.string.please_enter_valid_email), true,
                    new EmptyDialogCallback());
            return;
        }
        if (password.length() == 0) {
            AppUtils.Companion.showSingleButtonDialog(context, getString(R.string.please_enter_password), true,
                    new EmptyDialogCallback());
            return;
        }
        // Loading starts only after both checks pass, so a rejected form never leaves the button
        // in its loading state.
        AppUtils.Companion.setButtonLoading(context, binding.submitButton, binding.progressBar, true);
        // Must run before the loop below, which reads back the keys this stores in the session.
        AppUtils.Companion.sendDeviceInfo(context);
        HashMap<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("password", password);
        params.put("type", "doctor");
        // All nine keys are always present in the request; for example, if the session has no
        // udid, params maps udid to an empty string.
        for (String key : DEVICE_KEYS) {
            // A key the device could not fill is sent empty.
            params.put(key, sessionManager.preferences.getString(key, ""));
        }
        // LoginResponseListener gets this activity, the binding and the typed credentials, and
        // handles the reply.
        ApiClient.request(context, "do_login", params, null, null,
                new LoginResponseListener(context, binding, this, email, password));
    }
}
