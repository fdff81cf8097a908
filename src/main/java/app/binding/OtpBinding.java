/*
 * Holds the OTP screen's eight views in final public fields for the screen that builds it. The
 * constructor stores each argument as given, without lookups or null checks.
 */
package app.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of the OTP screen. progressBar sits over verifyButton; resendProgress shows while a new
 * code is requested.
 */
public final class OtpBinding {
  public final RelativeLayout root;

  public final LinearLayout backPress;

  public final EditText otpEditText;

  public final TextView otpMessage;

  public final ProgressBar progressBar;

  public final ProgressBar resendProgress;

  public final TextView resendText;

  public final Button verifyButton;

  /**
   * The parameter progressbar, with a lower-case b, fills the field progressBar. otpMessage and
   * resendText are both TextView, and progressbar and resendProgress both ProgressBar, so only
   * argument order keeps each pair apart.
   */
  public OtpBinding(RelativeLayout root, LinearLayout backPress, EditText otpEditText,
      TextView otpMessage, ProgressBar progressbar, ProgressBar resendProgress,
      TextView resendText, Button verifyButton) {
    this.root = root;
    this.backPress = backPress;
    this.otpEditText = otpEditText;
    this.otpMessage = otpMessage;
    this.progressBar = progressbar;
    this.resendProgress = resendProgress;
    this.resendText = resendText;
    this.verifyButton = verifyButton;
  }
}
