/*
 * Sets up the forgot-password screen. The layout is inflated, five required views are looked up in
 * turn, and a SearchFormBinding is built from them. The first missing view ends onCreate with a
 * NullPointerException naming its resource. After binding, the back listener and the submit
 * listener are attached, the latter getting this activity as both Context and activity.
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

import app.binding.SearchFormBinding;
import app.ui.listeners.ForgetPasswordBackListener;
import app.ui.listeners.ForgetPasswordSubmitListener;

/**
 * Asks for the account's e-mail and sends forgot_password; ForgetPasswordSubmitListener opens
 * OTPActivity once the server has sent the code.
 */
public final class ForgetPasswordActivity extends AppCompatActivity {
    public SearchFormBinding binding;
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated with no parent, so its root must be the RelativeLayout cast at the binding.
        View view = layoutInflater.inflate(R.layout.activity_forget_password, null, false);
        // Holds the id of the view being looked up, for the error message below.
        int missingId = R.id.backPress;
        LinearLayout backPress = (LinearLayout) view.findViewById(R.id.backPress);
        if (backPress != null) {
            missingId = R.id.email;
            EditText email = (EditText) view.findViewById(R.id.email);
            if (email != null) {
                missingId = R.id.forgotTitle;
                TextView forgotTitle = (TextView) view.findViewById(R.id.forgotTitle);
                if (forgotTitle != null) {
                    missingId = R.id.progressbar;
                    ProgressBar progressbar = (ProgressBar) view.findViewById(R.id.progressbar);
                    if (progressbar != null) {
                        missingId = R.id.submitButton;
                        Button submitButton = (Button) view.findViewById(R.id.submitButton);
                        if (submitButton != null) {
                            // SearchFormBinding's field names do not follow these view ids, so
                            // this argument order alone decides which field holds which view.
                            binding = new SearchFormBinding((RelativeLayout) view, backPress, email, forgotTitle,
                                    progressbar, submitButton);
                            setContentView(binding.root);
                            context = this;

                            // ForgetPasswordBackListener sends this click to onBackPressed, which
                            // this activity does not override.
                            binding.layoutSearchCompany.setOnClickListener(new ForgetPasswordBackListener(binding, this));
                            binding.searchButton.setOnClickListener(new ForgetPasswordSubmitListener(context, binding, this));
                            return;
                        }
                    }
                }
            }
        }
        // Only reached after a failed lookup, and missingId names it: the id of submitButton when
        // that view is absent, for example.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
