package app.ui.listeners;

import android.view.View;

import app.binding.OtpBinding;

import com.selvatia.activity.OTPActivity;

public final class OtpClickListener implements View.OnClickListener {
  public final OTPActivity activity;

  public OtpClickListener(OtpBinding binding, OTPActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    // Each click goes back, like the system back button; the binding is not kept.
    activity.onBackPressed();
  }
}
