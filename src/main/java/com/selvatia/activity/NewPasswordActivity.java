/*
 * Lets the user set a new password, using an email passed in the launching Intent. onCreate binds
 * seven views from activity_new_password and fails with a NullPointerException that names the
 * first missing view. It then reads the Intent extras and attaches the back and submit listeners.
 * Both listeners receive this activity together with the binding, so they can reach the email
 * field.
 */
package com.selvatia.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selvatia.R;

import app.ui.listeners.NewPasswordCloseListener;
import app.ui.listeners.NewPasswordSubmitListener;
import app.binding.PasswordViews;

public final class NewPasswordActivity extends AppCompatActivity {
    public Context context;
    public PasswordViews binding;
    /**
     * Stays null unless the Intent carried an "email" extra.
     */
    public String email;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflate binding.
        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.activity_new_password, null, false);
        // Holds the id of the view being looked up, for the error message below.
        int missingId = R.id.backPress;
        LinearLayout backPress = (LinearLayout) view.findViewById(R.id.backPress);
        if (backPress != null) {
            missingId = R.id.loginTitle;
            TextView loginTitle = (TextView) view.findViewById(R.id.loginTitle);
            if (loginTitle != null) {
                missingId = R.id.newPassword;
                EditText newPassword = (EditText) view.findViewById(R.id.newPassword);
                if (newPassword != null) {
                    missingId = R.id.newPasswordConfirm;
                    EditText newPasswordConfirm = (EditText) view.findViewById(R.id.newPasswordConfirm);
                    if (newPasswordConfirm != null) {
                        missingId = R.id.progressbar;
                        ProgressBar progressbar = (ProgressBar) view.findViewById(R.id.progressbar);
                        if (progressbar != null) {
                            missingId = R.id.updatePassword;
                            Button updatePassword = (Button) view.findViewById(R.id.updatePassword);
                            if (updatePassword != null) {
                                // The root is cast to RelativeLayout, so activity_new_password
                                // must have one as its top view.
                                binding = new PasswordViews((RelativeLayout) view, backPress, loginTitle, newPassword,
                                        newPasswordConfirm, progressbar, updatePassword);
                                setContentView(binding.root);
                                context = this;

                                PreferenceManager.getDefaultSharedPreferences(this);

                                // Get OTP and email from Intent
                                Bundle bundle = null;
                                Intent intent = getIntent();
                                if (intent != null) {
                                    bundle = intent.getExtras();
                                }

                                // Without extras, email stays null and the screen still opens
                                // normally.
                                if (bundle != null) {
                                    if (bundle.containsKey("otp")) {
                                        bundle.getString("otp");
                                    }
                                    if (bundle.containsKey("email")) {
                                        // Bundle.getString returns null when the extra is not a
                                        // String, so email can be null even when the key is
                                        // present.
                                        email = bundle.getString("email");
                                    }
                                }

                                // Attach click listeners.
                                if (binding != null && context != null) {

                                    // Close current activity.
                                    binding.backPress.setOnClickListener(new NewPasswordCloseListener(binding, this));

                                    // Update password process. onClick installs the validating
                                    // listener on the button now, so the first tap already submits.
                                    new NewPasswordSubmitListener(context, binding, this).onClick(binding.updatePassword);
                                }
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a findViewById call returned null. missingId then holds that view's
        // id, so if both password fields were found but progressbar was not, the message names
        // progressbar.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
