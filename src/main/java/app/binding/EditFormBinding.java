package app.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of the password change form. Only forgot is not kept.
 */
public final class EditFormBinding {
  public final RelativeLayout root;

  public final LinearLayout rlParent;

  public final EditText confirmNewPasswordValue;

  public final EditText newPasswordValue;

  public final EditText oldPasswordValue;

  public final ProgressBar pbEditPassword;

  public final Button submitButton;

  /**
   * The three EditText parameters come in a row, so passing them in the wrong order compiles
   * without any error.
   */
  public EditFormBinding(RelativeLayout root, LinearLayout rlParent, TextView forgot,
      EditText confirmNewPasswordValue, EditText newPasswordValue, EditText oldPasswordValue,
      ProgressBar pbEditPassword, Button submitButton) {
    this.root = root;
    this.rlParent = rlParent;
    this.confirmNewPasswordValue = confirmNewPasswordValue;
    this.newPasswordValue = newPasswordValue;
    this.oldPasswordValue = oldPasswordValue;
    this.pbEditPassword = pbEditPassword;
    this.submitButton = submitButton;
  }
}
