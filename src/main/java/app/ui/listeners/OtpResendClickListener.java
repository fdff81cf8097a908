/*
 * Resends the one-time code by calling the forgot-password request again for the email stored on
 * the OTP activity. Success restarts the countdown, and failure lets the user tap resend again.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.binding.OtpBinding;
import app.network.ResponseCallback;
import app.ui.helpers.AppUtils;

import com.selvatia.activity.OTPActivity;

import org.json.JSONObject;

/**
 * @see OTPActivity
 */
public final class OtpResendClickListener implements View.OnClickListener {
  public final Context context;
  public final OtpBinding binding;
  public final OTPActivity activity;

  public OtpResendClickListener(Context context, OtpBinding binding, OTPActivity activity) {
    this.context = context;
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) { // Call for forgot password again
    // Loading is turned on before the email is checked.
    this.activity.setLoading(true);
    String email = this.activity.email;
    if(email != null) {
      AppUtils.Companion.sendForgotPassword(context, email, new ResponseCallback() {
        @Override
        public void onSuccess(JSONObject response, String msg) {
          activity.setLoading(false);
          // Loading stops first, then a new countdown begins for the resent code.
          activity.startCountdown();
        }

        @Override
        public void onError(String errorMessage) {
          TextView t = binding.resendText;
          // The resend text is enabled again so the user can retry after a failed request.
          t.setEnabled(true);
          activity.setLoading(false);
        }
      });
    }
  }
}
