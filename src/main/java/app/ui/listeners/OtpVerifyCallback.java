/*
 * Callback for the OTP verification request. On either result it stops the verify button's loading
 * state. On success it shows the server's message and, once confirmed, opens the new-password
 * screen with the email and verified code.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.widget.ProgressBar;

import app.binding.OtpBinding;
import app.network.ResponseCallback;
import app.ui.helpers.AppUtils;

import com.selvatia.activity.NewPasswordActivity;
import com.selvatia.activity.OTPActivity;

import org.json.JSONObject;

/**
 * Handles the call result back from backend when verify-otp
 * @see OTPActivity
 */
public final class OtpVerifyCallback implements ResponseCallback {
  public final Context context;
  public final OtpBinding binding;
  public final OTPActivity activity;
  public final String otp;

  public OtpVerifyCallback(Context context, OtpBinding binding, OTPActivity activity, String otp) {
    this.context = context;
    this.binding = binding;
    this.activity = activity;
    this.otp = otp;
  }

  @Override
  public void onSuccess(JSONObject response, String msg) {
    OtpBinding activityBinding = activity.binding;
    ProgressBar b;
    // The loading state is cleared only when the activity's binding and its progress bar both
    // exist. It pairs this callback's verify button with the activity binding's progress bar.
    if(activityBinding != null && (b = activityBinding.progressBar) != null) {
      AppUtils.Companion.setButtonLoading(context, binding.verifyButton, b, false);
    }
    // With a null message no dialog appears, so the user does not move on to the new-password
    // screen.
    if (msg != null) {
      AppUtils.Companion
              .showSingleButtonDialog(context, msg, true, new AppUtils.Companion.SingleButtonListener() {
                @Override
                public void onConfirm() {
                  // The email comes from the activity and the otp from this callback.
                  // NewPasswordActivity receives them under the extras "email" and "otp".
                  activity.startActivity(new Intent(context, NewPasswordActivity.class).putExtra("email", activity.email).putExtra("otp", otp));
                }
              });
    }
  }

  @Override
  public void onError(String errorMessage) {
    OtpBinding activityBinding = activity.binding;
    ProgressBar b;
    if(activityBinding != null && (b = activityBinding.progressBar) != null) {
      AppUtils.Companion.setButtonLoading(context, binding.verifyButton, b, false);
    }
  }
}
