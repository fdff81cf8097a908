/*
 * Holds the views of a password change form: the old password, the new one and its confirmation, a
 * progress bar and the update button. The forgot TextView passed to the constructor is not kept.
 */
package app.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class EditFormBinding {
  public final RelativeLayout root;

  public final LinearLayout rlParent;

  public final EditText newPassword;

  public final EditText newPasswordConfirm;

  public final EditText oldPassword;

  public final ProgressBar progressBar;

  public final Button updatePassword;

  /**
   * Three EditText arguments come in a row, so their order alone decides which field is which.
   */
  public EditFormBinding(RelativeLayout root, LinearLayout rlParent, TextView forgot,
      EditText newPassword, EditText newPasswordConfirm, EditText oldPassword,
      ProgressBar progressBar, Button updatePassword) {
    this.root = root;
    this.rlParent = rlParent;
    this.newPassword = newPassword;
    this.newPasswordConfirm = newPasswordConfirm;
    this.oldPassword = oldPassword;
    this.progressBar = progressBar;
    this.updatePassword = updatePassword;
  }
}
