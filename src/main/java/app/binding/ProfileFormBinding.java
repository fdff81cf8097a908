/*
 * Holds the views of a profile edit form: name, last name, email, address and city inputs, two
 * radio buttons, a header image, a progress bar and a save button. The constructor takes fourteen
 * views and keeps twelve. The doctorImage and radioGroup arguments are dropped, so the group
 * itself can't be reached from here.
 */
package app.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ProfileFormBinding {
  public final LinearLayout root;

  public final LinearLayout formLayout;

  public final EditText addressInput;

  public final EditText cityInput;

  public final EditText emailInput;

  /**
   * First and second choices of the dropped radio group; the checked one has to be read from these
   * buttons.
   */
  public final RadioButton radioButtonFirst;

  public final CircleImageView headerImage;

  public final RadioButton radioButtonSecond;

  public final ProgressBar progressBar;

  public final EditText lastNameInput;

  public final EditText nameInput;

  public final Button saveButton;

  public ProfileFormBinding(LinearLayout root, LinearLayout formLayout, ImageView doctorImage,
      EditText addressInput, EditText cityInput, EditText emailInput,
      RadioButton radioButtonFirst, CircleImageView headerImage, RadioButton radioButtonSecond,
      RadioGroup radioGroup, ProgressBar progressBar, EditText lastNameInput, EditText nameInput,
      Button saveButton) {
    this.root = root;
    this.formLayout = formLayout;
    this.addressInput = addressInput;
    this.cityInput = cityInput;
    this.emailInput = emailInput;
    this.radioButtonFirst = radioButtonFirst;
    this.headerImage = headerImage;
    this.radioButtonSecond = radioButtonSecond;
    this.progressBar = progressBar;
    this.lastNameInput = lastNameInput;
    this.nameInput = nameInput;
    this.saveButton = saveButton;
  }
}
