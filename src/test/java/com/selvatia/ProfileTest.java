/*
 * Covers the doctor's profile screen end to end. The first test signs in, opens the profile from
 * Main's drawer for a result, and checks the fields loaded from the server. It then replaces the
 * photo through the permission prompt and the image picker, saves, and checks the stored session
 * and Main's drawer. The second test walks the save checks one field at a time and then the gender
 * radios. photo tells a loaded bitmap from a resource placeholder so the tests can wait on network
 * images, and gender and icon compare the radios' icons by resource id.
 */
package com.selvatia;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.karumi.dexter.DexterActivity;
import com.selvatia.activity.LoginActivity;
import com.selvatia.activity.MainActivity;
import com.selvatia.activity.ManageProfileActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.TreeSet;

import javax.imageio.ImageIO;

import com.nguyenhoanglam.imagepicker.model.Image;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity;

import static androidx.core.view.GravityCompat.START;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppTestBase {
    /**
     * Kept in form order, because the validation loop fills field i right after the toast for
     * field i.
     */
    static final int[] FIELDS = {R.id.fullName, R.id.qualification, R.id.speciality, R.id.experience,
            R.id.consultationCharges};

    @Test
    public void profileShowsTheDoctorSavesFormAndPickedPhotoAndMainShowsThem() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.email)).setText("anna.weber@selvatia.example");
        ((EditText) login.findViewById(R.id.password)).setText("doctor123");
        login.findViewById(R.id.submitButton).performClick();
        settle(login::isFinishing);
        MainActivity main = next(login, MainActivity.class);
        // The drawer opens without animation, so its views are in place at once.
        main.binding.drawerLayout.openDrawer(START, false);
        settle(() -> photo(main.binding.drawerProfileImage) != null);
        // Kept so that, after saving, the test can see the drawer load a different bitmap object.
        Bitmap oldPhoto = photo(main.binding.drawerProfileImage);
        main.binding.menuItemAbout.performClick();
        // Profile is started for a result, and this intent is later used to hand RESULT_OK back to
        // Main.
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        ManageProfileActivity profile = Robolectric.buildActivity(ManageProfileActivity.class, opened.intent).setup().get();
        String shown = "";
        // Each field's text is joined with | and the female radio's state is appended, so one
        // assert covers all six values, for example experience 12 and charges 50.
        for (int id : FIELDS) shown += ((TextView) profile.findViewById(id)).getText() + "|";
        assertEquals("Anna Weber|MBBS, MD (Internal Medicine)|General Physician|12|50|true",
                shown + ((RadioButton) profile.findViewById(R.id.profileFemale)).isChecked());
        ImageView image = profile.findViewById(R.id.profileImage);
        settle(() -> photo(image) != null);

        image.performClick();
        DexterActivity prompt = Robolectric.buildActivity(DexterActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        // The permissions may be requested in any order, so a TreeSet sorts them before the string
        // compare.
        String[] asked = shadowOf(prompt).getLastRequestedPermission().requestedPermissions;
        assertEquals("[android.permission.CAMERA, android.permission.READ_EXTERNAL_STORAGE, "
                + "android.permission.WRITE_EXTERNAL_STORAGE]", new TreeSet<>(Arrays.asList(asked)).toString());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(asked);
        // A new int array is all zeros, and 0 is PERMISSION_GRANTED, so every permission counts as
        // granted.
        prompt.onRequestPermissionsResult(shadowOf(prompt).getLastRequestedPermission().requestCode, asked,
                new int[asked.length]);
        settle(() -> true);
        ShadowActivity.IntentForResult picker = shadowOf(profile).getNextStartedActivityForResult();
        // Class name and request code are joined into one string, so one assert checks that the
        // picker is the library's activity under request code 100.
        assertEquals(ImagePickerActivity.class.getName() + " 100",
                picker.intent.getComponent().getClassName() + " " + picker.requestCode);
        File file = new File(app.getCacheDir(), "new-photo.png");
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", file);
        // The bitmap before the pick. The wait below needs a new object, not just a non-null one.
        Bitmap stored = photo(image);
        shadowOf(profile).receiveResult(picker.intent, Activity.RESULT_OK, new Intent()
                .putParcelableArrayListExtra("ImagePickerImages", new ArrayList<>(Arrays.asList(new Image(file.getPath())))));
        settle(() -> photo(image) != null && photo(image) != stored);

        ((EditText) profile.findViewById(R.id.fullName)).setText("Anna Weber-Lind");
        profile.findViewById(R.id.profileMale).performClick();
        // Update sends the edited name, male gender and new photo. OK on the success dialog then
        // finishes the screen with RESULT_OK.
        profile.findViewById(R.id.update).performClick();
        settle(() -> "Profile updated successfully".equals(message()));
        ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();
        assertTrue(profile.isFinishing() && shadowOf(profile).getResultCode() == Activity.RESULT_OK);
        // The session keeps fullname, gender and a profile_photo URL. Fetching that URL must give
        // exactly the picked file's bytes, so the upload was stored unchanged.
        android.content.SharedPreferences session = PreferenceManager.getDefaultSharedPreferences(app);
        assertEquals("Anna Weber-Lind male", session.getString("fullname", "") + " " + session.getString("gender", ""));
        assertArrayEquals(Files.readAllBytes(file.toPath()),
                new URL(session.getString("profile_photo", "")).openStream().readAllBytes());

        // Handing RESULT_OK back to Main, with no data intent, must make it show the new name and
        // a different photo.
        shadowOf(main).receiveResult(opened.intent, Activity.RESULT_OK, null);
        settle(() -> photo(main.binding.drawerProfileImage) != null && photo(main.binding.drawerProfileImage) != oldPhoto);
        assertEquals("Anna Weber-Lind", main.binding.nameText.getText().toString());
    }

    @Test
    public void saveNamesTheFirstEmptyFieldThenGenderAndRadiosSetGenderAndIcons() {
        // Only an id is put in the default preferences before this screen opens.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("id", "1").commit();
        ManageProfileActivity profile = Robolectric.buildActivity(ManageProfileActivity.class).setup().get();
        String[] toasts = {"Please enter your full name", "Please enter qualification", "Please enter speciality",
                "Please enter experience", "Please enter consultation charges", "Please select gender"};
        // Each click toasts the first empty field, then the loop fills that field with " x " so
        // the next click moves on. After the five fields, the sixth toast asks for gender.
        for (int i = 0; i < toasts.length; i++) {
            profile.findViewById(R.id.update).performClick();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            if (i < FIELDS.length) ((EditText) profile.findViewById(FIELDS[i])).setText(" x ");
        }

        // Each radio sets gender and swaps the icons: the chosen one shows its plain icon and the
        // other its lavender-blue one.
        profile.findViewById(R.id.profileFemale).performClick();
        assertEquals("female " + R.drawable.ic_female + " " + R.drawable.ic_male_lavender_blue, gender(profile));
        profile.findViewById(R.id.profileMale).performClick();
        assertEquals("male " + R.drawable.ic_female_lavender_blue + " " + R.drawable.ic_male, gender(profile));

        // " x " passes every local check, so the refusal arrives from the server as a dialog
        // message.
        profile.findViewById(R.id.update).performClick();
        settle(() -> "Experience must be a whole number of years".equals(message()));
        // A decimal experience is sent as typed, not as another number: the server refuses it too.
        Dialog refused = ShadowDialog.getLatestDialog();
        ((EditText) profile.findViewById(R.id.experience)).setText("2.5");
        profile.findViewById(R.id.update).performClick();
        // Waiting for a different dialog object keeps the first dialog's same text from passing
        // the check.
        settle(() -> ShadowDialog.getLatestDialog() != refused && message() != null);
        assertEquals("Experience must be a whole number of years", message());
        assertFalse(profile.isFinishing());
    }

    /** The gender kept and the icons of the female and male radios. */
    static String gender(ManageProfileActivity profile) {
        return profile.gender + " " + icon(profile, R.id.profileFemale) + " " + icon(profile, R.id.profileMale);
    }

    static int icon(Activity activity, int radio) {
        // getCompoundDrawables()[0] is the left drawable, and its source resource id is compared
        // with R.drawable values.
        return shadowOf(((RadioButton) activity.findViewById(radio)).getCompoundDrawables()[0]).getCreatedFromResId();
    }

    /** The bitmap Glide has loaded into the view; null while it shows a placeholder or nothing. */
    static Bitmap photo(ImageView view) {
        Drawable drawable = view.getDrawable();
        // A drawable made from a resource reports a positive id, so only a bitmap decoded from
        // loaded data gives a value here.
        return drawable instanceof BitmapDrawable && shadowOf(drawable).getCreatedFromResId() <= 0
                ? ((BitmapDrawable) drawable).getBitmap() : null;
    }
}
