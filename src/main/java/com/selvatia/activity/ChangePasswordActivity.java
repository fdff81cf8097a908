/*
 * Sets up the change-password screen. The layout is inflated, its seven required views are checked
 * one by one, and an EditFormBinding is built from them before any listener is attached. The first
 * missing view stops onCreate with a NullPointerException naming its resource. Once bound, context
 * and sessionManager are set, and the two listeners are each given the binding and this activity.
 */
package com.selvatia.activity;

import android.content.Context;
import android.os.Bundle;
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

import app.binding.EditFormBinding;
import app.ui.helpers.SessionManager;
import app.ui.listeners.ChangePasswordBackListener;
import app.ui.listeners.ChangePasswordSubmitListener;

/**
 * Changes the signed-in doctor's password: the current one, the new one and its confirmation.
 * ChangePasswordSubmitListener checks them and sends change_password.
 */
public final class ChangePasswordActivity extends AppCompatActivity {
    public EditFormBinding binding;
    public Context context;
    public SessionManager sessionManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated with no parent, so the root is the RelativeLayout the binding is cast to, and
        // it becomes the whole content view.
        View view = layoutInflater.inflate(R.layout.activity_change_password, null, false);
        // Holds the id of the view being looked up, for the error message below.
        int missingId = R.id.backPress;
        // Each lookup runs only if the one before it found its view, and missingId is moved
        // forward first, so it names the lookup that failed.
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
                        missingId = R.id.oldPassword;
                        EditText oldPassword = (EditText) view.findViewById(R.id.oldPassword);
                        if (oldPassword != null) {
                            missingId = R.id.progressbar;
                            ProgressBar progressbar = (ProgressBar) view.findViewById(R.id.progressbar);
                            if (progressbar != null) {
                                missingId = R.id.updatePassword;
                                Button updatePassword = (Button) view.findViewById(R.id.updatePassword);
                                if (updatePassword != null) {
                                    // The argument order must match EditFormBinding's constructor.
                                    // The three EditTexts share one type, so swapping them would
                                    // compile and still mix up the fields.
                                    binding = new EditFormBinding((RelativeLayout) view, backPress, loginTitle, newPassword,
                                            newPasswordConfirm, oldPassword, progressbar, updatePassword);
                                    setContentView(binding.root);
                                    // context and sessionManager are set only after a successful
                                    // bind; on the error path they stay null.
                                    context = this;
                                    sessionManager = new SessionManager(this);

                                    binding.rlParent.setOnClickListener(new ChangePasswordBackListener(binding, this));
                                    // The submit listener gets the Context separately from the
                                    // activity, though both are this.
                                    binding.updatePassword.setOnClickListener(new ChangePasswordSubmitListener(context, binding, this));
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only by falling out of the nested checks, that is, when some view was missing.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
