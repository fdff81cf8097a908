/*
 * Holds the views of a short form with a title, email and user name inputs, a progress bar and a
 * submit button, all kept from the constructor.
 */
package app.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class NameFormBinding {
  public final RelativeLayout root;

  public final EditText editTextEmail;

  public final TextView txtTittle;

  public final EditText editTextUserName;

  public final ProgressBar progressBar;

  public final Button submitButton;

  public NameFormBinding(RelativeLayout root, EditText editTextEmail, TextView txtTittle,
      EditText editTextUserName, ProgressBar pbLogin, Button submitButton) {
    this.root = root;
    this.editTextEmail = editTextEmail;
    this.txtTittle = txtTittle;
    this.editTextUserName = editTextUserName;
    // The pbLogin argument is stored under the name progressBar.
    this.progressBar = pbLogin;
    this.submitButton = submitButton;
  }
}
