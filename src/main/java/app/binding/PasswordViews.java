/*
 * Holds the change-password screen's views: root, back control, the two password inputs, a
 * progress bar and the update button. The constructor stores each argument in its field as given,
 * without looking up views or checking for null.
 */
package app.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class PasswordViews {
  public final RelativeLayout root;

  public final LinearLayout backPress;

  public final EditText newPassword;

  public final EditText newPasswordConfirm;

  public final ProgressBar progressBar;

  public final Button updatePassword;

  /**
   * loginTitle is accepted but not kept. newPassword and newPasswordConfirm are both EditText, so
   * the compiler cannot catch a swap.
   */
  public PasswordViews(RelativeLayout root, LinearLayout backPress, TextView loginTitle,
      EditText newPassword, EditText newPasswordConfirm, ProgressBar progressBar,
      Button updatePassword) {
    this.root = root;
    this.backPress = backPress;
    this.newPassword = newPassword;
    this.newPasswordConfirm = newPasswordConfirm;
    this.progressBar = progressBar;
    this.updatePassword = updatePassword;
  }
}
