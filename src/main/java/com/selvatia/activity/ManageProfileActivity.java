/*
 * Shows an editable profile form prefilled from the session's stored values and lets the user pick
 * a new photo. onCreate inflates the layout, checks each required view, builds a
 * ProfileFormBinding, and fills the text fields, the gender radio button and the photo. It then
 * attaches listeners for the form, the gender buttons, the image picker and the save button. A
 * pick returned with request code 100 stores the chosen path in selectedImage and shows it in the
 * header image. Views are reached during the prefill through findCachedViewById, which memoizes
 * lookups by id.
 */
package com.selvatia.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.selvatia.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.ViewIds;
import app.binding.ProfileFormBinding;
import app.ui.helpers.AppUtils;
import app.ui.helpers.SessionManager;
import app.ui.listeners.ImagePickerClickListener;
import app.ui.listeners.ManageProfileClickListener;
import app.ui.listeners.NoOpClickListener;
import app.ui.listeners.ProfileUpdateClickListener;
import com.nguyenhoanglam.imagepicker.model.Image;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import unnamed.GenderClickListener;

public final class ManageProfileActivity extends AppCompatActivity {
    /**
     * Set once in onCreate. While it is null, onActivityResult skips the preview.
     */
    public ProfileFormBinding binding;
    /**
     * Set to this activity in onCreate and handed to ProfileUpdateClickListener.
     */
    public Context context;
    public SessionManager session;
    /**
     * Path of the most recently applied picked image. It stays null until a pick returns and is
     * overwritten by each later one.
     */
    public String selectedImage;
    /**
     * Created lazily by findCachedViewById, mapping boxed view ids to the views found for them.
     */
    public HashMap viewCache;
    /**
     * Empty until onCreate copies the stored value into it. onCreate normalizes it to "male" or
     * "female" only when the stored text matches one of them exactly.
     */
    public String gender = "";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        ArrayList arrayList;
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 100 with RESULT_OK and a non-null intent is handled; everything
        // else is ignored.
        if (!(requestCode != 100 || resultCode != RESULT_OK || intent == null)) {
            // A result without the ImagePickerImages extra yields an empty list, so the loop below
            // does nothing.
            if (intent == null || (arrayList = intent.getParcelableArrayListExtra("ImagePickerImages")) == null) {
                arrayList = new ArrayList();
            }
            // Returned images are applied one after another, so with several picks the last one
            // decides both selectedImage and the preview. Example: paths a then b leave
            // selectedImage as b. An image whose path is null sets selectedImage to null and loads
            // nothing.
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                String str = ((Image) it.next()).getPath();
                this.selectedImage = str;
                if (str != null) {
                    ProfileFormBinding profileFormBinding = this.binding;
                    if (profileFormBinding != null) {
                        CircleImageView circleImageView = profileFormBinding.headerImage;
                        if (circleImageView != null) {
                            AppUtils.Companion.loadImage(this, str, circleImageView, AppUtils.imagePlaceholderOptions);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LayoutInflater layoutInflater = getLayoutInflater();
        View inflate = layoutInflater.inflate(R.layout.activity_manage_profile, null, false);
        // i tracks the id currently being looked up, so the exception at the end can name
        // whichever required view was missing.
        int i = R.id.backPress;
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.backPress);
        if (linearLayout != null) {
            i = R.id.cameraImage;
            ImageView imageView = (ImageView) inflate.findViewById(R.id.cameraImage);
            if (imageView != null) {
                i = R.id.consultationCharges;
                EditText editText = (EditText) inflate.findViewById(R.id.consultationCharges);
                if (editText != null) {
                    i = R.id.experience;
                    EditText editText2 = (EditText) inflate.findViewById(R.id.experience);
                    if (editText2 != null) {
                        i = R.id.fullName;
                        EditText editText3 = (EditText) inflate.findViewById(R.id.fullName);
                        if (editText3 != null) {
                            i = R.id.profileFemale;
                            RadioButton radioButton = (RadioButton) inflate.findViewById(R.id.profileFemale);
                            if (radioButton != null) {
                                i = R.id.profileImage;
                                CircleImageView circleImageView = (CircleImageView) inflate.findViewById(R.id.profileImage);
                                if (circleImageView != null) {
                                    i = R.id.profileMale;
                                    RadioButton radioButton2 = (RadioButton) inflate.findViewById(R.id.profileMale);
                                    if (radioButton2 != null) {
                                        i = R.id.profileRadioGroup;
                                        RadioGroup radioGroup = (RadioGroup) inflate.findViewById(R.id.profileRadioGroup);
                                        if (radioGroup != null) {
                                            i = R.id.progressbar;
                                            ProgressBar progressBar = (ProgressBar) inflate.findViewById(R.id.progressbar);
                                            if (progressBar != null) {
                                                i = R.id.qualification;
                                                EditText editText4 = (EditText) inflate.findViewById(R.id.qualification);
                                                if (editText4 != null) {
                                                    i = R.id.speciality;
                                                    EditText editText5 = (EditText) inflate.findViewById(R.id.speciality);
                                                    if (editText5 != null) {
                                                        i = R.id.update;
                                                        Button button = (Button) inflate.findViewById(R.id.update);
                                                        if (button != null) {
                                                            // The root is cast to LinearLayout, and a different
                                                            // root element type throws ClassCastException.
                                                            ProfileFormBinding profileFormBinding = new ProfileFormBinding((LinearLayout) inflate, linearLayout, imageView, editText, editText2, editText3, radioButton, circleImageView, radioButton2, radioGroup, progressBar, editText4, editText5, button);
                                                            this.binding = profileFormBinding;
                                                            // The content view must be set before
                                                            // findCachedViewById is used below, because that
                                                            // lookup searches the activity's hierarchy.
                                                            setContentView(profileFormBinding.root);
                                                            this.context = this;
                                                            SessionManager sessionManager = new SessionManager(this);
                                                            this.session = sessionManager;
                                                            ProfileFormBinding profileFormBinding2 = this.binding;
                                                            // binding and context are both assigned just above,
                                                            // so this block runs whenever every view was found.
                                                            if (!(profileFormBinding2 == null || this.context == null)) {
                                                                ((EditText) findCachedViewById(ViewIds.fullName)).setText(sessionManager.preferences.getString("fullname", ""));
                                                                ((EditText) findCachedViewById(ViewIds.qualification)).setText(sessionManager.preferences.getString("qualification", ""));
                                                                ((EditText) findCachedViewById(ViewIds.speciality)).setText(sessionManager.preferences.getString("speciality", ""));
                                                                ((EditText) findCachedViewById(ViewIds.experience)).setText(sessionManager.preferences.getString("experience", ""));
                                                                ((EditText) findCachedViewById(ViewIds.consultationCharges)).setText(sessionManager.preferences.getString("consultation_charges", ""));
                                                                // String.valueOf turns a null preference into the
                                                                // text "null" rather than a null reference, so the
                                                                // hashCode call below cannot fail.
                                                                String valueOf = String.valueOf(sessionManager.preferences.getString("gender", ""));
                                                                this.gender = valueOf;
                                                                // hash codes of "female" and "male"
                                                                int hashCode = valueOf.hashCode();
                                                                // The icon defaults to the male drawable and is
                                                                // switched only on the female branch. A stored value
                                                                // that is not exactly "male" or "female", such as
                                                                // "Male", checks neither button here and leaves
                                                                // gender as stored.
                                                                int genderIcon = R.drawable.ic_male;
                                                                if (hashCode != -1278174388) {
                                                                    // equals is still checked after the hash matches,
                                                                    // because other strings can share the same hash.
                                                                    if (hashCode == 3343885 && valueOf.equals("male")) {
                                                                        this.gender = "male";
                                                                        RadioButton radioButton3 = (RadioButton) findCachedViewById(ViewIds.profileMale);
                                                                        radioButton3.setChecked(true);
                                                                        radioButton3.setCompoundDrawablesWithIntrinsicBounds(genderIcon, 0, 0, 0);
                                                                    }
                                                                } else if (valueOf.equals("female")) {
                                                                    genderIcon = R.drawable.ic_female;
                                                                    this.gender = "female";
                                                                    RadioButton radioButton4 = (RadioButton) findCachedViewById(ViewIds.profileFemale);
                                                                    radioButton4.setChecked(true);
                                                                    radioButton4.setCompoundDrawablesWithIntrinsicBounds(genderIcon, 0, 0, 0);
                                                                }
                                                                // An empty profile_photo is turned into null so that
                                                                // no image load is attempted.
                                                                String string = sessionManager.preferences.getString("profile_photo", "");
                                                                if (string != null) {
                                                                    if (!(string.length() > 0)) {
                                                                        string = null;
                                                                    }
                                                                    if (string != null) {
                                                                        AppUtils.Companion.loadImage(this, string, (CircleImageView) findCachedViewById(ViewIds.profileImage), AppUtils.imagePlaceholderOptions);
                                                                    }
                                                                }
                                                                // Each listener receives this binding and this
                                                                // activity, and the save listener also receives
                                                                // context.
                                                                profileFormBinding2.formLayout.setOnClickListener(new ManageProfileClickListener(profileFormBinding2, this));
                                                                // A view keeps only its latest click listener, so
                                                                // the ProfileUpdateClickListener set below replaces
                                                                // this one.
                                                                profileFormBinding2.saveButton.setOnClickListener(NoOpClickListener.INSTANCE);
                                                                // 1 and 0 tell GenderClickListener whether it was
                                                                // attached to the female or the male button.
                                                                profileFormBinding2.radioButtonFirst.setOnClickListener(new GenderClickListener(1, profileFormBinding2, this));
                                                                // 0 marks the male button, while the other instance
                                                                // uses 1 for the female button.
                                                                profileFormBinding2.radioButtonSecond.setOnClickListener(new GenderClickListener(0, profileFormBinding2, this));
                                                                // The picker listener is attached to the same header
                                                                // view that onActivityResult later updates with the
                                                                // picked image.
                                                                profileFormBinding2.headerImage.setOnClickListener(new ImagePickerClickListener(profileFormBinding2, this));
                                                                // This is the save button's effective listener,
                                                                // since it is assigned after the no-op one.
                                                                profileFormBinding2.saveButton.setOnClickListener(new ProfileUpdateClickListener(this.context, profileFormBinding2, this));
                                                                return;
                                                            }
                                                            return;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when a required view is missing. i holds its id, and getResourceName turns it
        // into a readable name for the message.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns the view for id from the activity's content view and caches it by boxed id. It must
     * be called after setContentView, because before that the lookup finds nothing. A null result
     * is stored too, but get then returns null again, so the lookup is repeated on every later
     * call with that id.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this.viewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }
}
