/*
 * Verifies a mailed code. onCreate binds the views and reads the e-mail extra into the message
 * text. It hands the binding and this activity to the back, resend and verify listeners, then
 * starts the resend countdown. setLoading and startCountdown are public so those listeners can
 * call them. startCountdown and onDestroy share one timer field: a new countdown cancels the old
 * one, and destroying the screen cancels whatever is still running.
 */
package com.selvatia.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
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

import app.binding.OtpBinding;
import app.ui.listeners.OtpClickListener;
import app.ui.listeners.OtpResendClickListener;
import app.ui.listeners.OtpVerifyClickListener;

/**
 * Verifies the code mailed for the e-mail extra. A new code can be asked for once the countdown
 * has run out; the resend text stays disabled until then.
 */
public final class OTPActivity extends AppCompatActivity {
    /**
     * How long the resend text stays disabled after a code was sent.
     */
    public static final long RESEND_WAIT_MILLIS = 60000L;

    public OtpBinding binding;
    public Context context;
    /**
     * Taken from the intent extra; null when none was passed.
     */
    public String email;
    /**
     * Kept so that a new countdown or onDestroy can cancel the running one.
     */
    public CountDownTimer countDownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated with no parent; the root is cast to RelativeLayout for the binding, so the
        // layout's root must be one.
        View view = layoutInflater.inflate(R.layout.activity_otp, null, false);
        // Holds the id of the view being looked up, for the error message below.
        int missingId = R.id.backPress;
        LinearLayout backPress = (LinearLayout) view.findViewById(R.id.backPress);
        if (backPress != null) {
            missingId = R.id.otpEditText;
            EditText otpEditText = (EditText) view.findViewById(R.id.otpEditText);
            if (otpEditText != null) {
                missingId = R.id.otpMessage;
                TextView otpMessage = (TextView) view.findViewById(R.id.otpMessage);
                if (otpMessage != null) {
                    missingId = R.id.progressbar;
                    ProgressBar progressbar = (ProgressBar) view.findViewById(R.id.progressbar);
                    if (progressbar != null) {
                        missingId = R.id.resendProgress;
                        ProgressBar resendProgress = (ProgressBar) view.findViewById(R.id.resendProgress);
                        if (resendProgress != null) {
                            missingId = R.id.resendText;
                            TextView resendText = (TextView) view.findViewById(R.id.resendText);
                            if (resendText != null) {
                                missingId = R.id.verifyButton;
                                Button verifyButton = (Button) view.findViewById(R.id.verifyButton);
                                if (verifyButton != null) {
                                    binding = new OtpBinding((RelativeLayout) view, backPress, otpEditText, otpMessage,
                                            progressbar, resendProgress, resendText, verifyButton);
                                    setContentView(binding.root);
                                    context = this;

                                    // The code was sent to this address by the forgot-password screen.
                                    email = getIntent().getStringExtra("email");
                                    if (email != null) {
                                        // otp_sent_to is formatted with the address; without the
                                        // extra the layout's own text stays.
                                        binding.otpMessage.setText(getString(R.string.otp_sent_to, email));
                                    }

                                    binding.backPress.setOnClickListener(new OtpClickListener(binding, this));
                                    binding.resendText.setOnClickListener(new OtpResendClickListener(context, binding, this));
                                    binding.verifyButton.setOnClickListener(new OtpVerifyClickListener(context, binding, this));
                                    // Started on open, so the resend text is disabled for the
                                    // first RESEND_WAIT_MILLIS.
                                    startCountdown();
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Shows the resend indicator while a new code is asked for. The resend text is disabled at
     * the start; after the request, the countdown or the error path enables it again.
     */
    public final void setLoading(boolean loading) {
        // false only hides the indicator and leaves the text's enabled state as it is.
        binding.resendProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
        if (loading) {
            binding.resendText.setEnabled(false);
        }
    }

    /**
     * Disables the resend text and counts down the seconds on it; when the wait ends it reads
     * "Resend code" and can be tapped again. A running countdown starts over.
     */
    public final void startCountdown() {
        if (countDownTimer != null) {
            // Cancelled first so two timers never write to the same text.
            countDownTimer.cancel();
        }
        final TextView resendText = binding.resendText;
        resendText.setEnabled(false);
        // Shows the full wait, 60000 / 1000 = 60 seconds, before the first tick arrives.
        resendText.setText(getString(R.string.otp_resend_in, RESEND_WAIT_MILLIS / 1000));
        // Ticks every 1000 ms. With 59990 ms left, (59990 + 999) / 1000 = 60 is shown; with 400 ms
        // left, 1 is shown.
        countDownTimer = new CountDownTimer(RESEND_WAIT_MILLIS, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounded up, so the last second shows 1 rather than 0.
                resendText.setText(getString(R.string.otp_resend_in, (millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                // The countdown enables the text again only here.
                resendText.setText(R.string.otp_resend);
                resendText.setEnabled(true);
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Stops the ticks so none writes to the text after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
