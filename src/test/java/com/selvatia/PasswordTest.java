/*
 * Robolectric tests of the password flows against the stub server: forgot password, then OTP, then
 * new password; the change-password screen reached from settings; and signing in afterwards. The
 * helpers chain together. otpScreen submits the email and accepts the confirmation dialog.
 * newPasswordScreen builds on it and enters the code the server issued. Each returns the activity
 * that the previous screen started. answer waits for a showing dialog with an exact message and
 * dismisses it. refused pairs a button click with answer for validation messages taken from string
 * resources. signsIn proves a password works by expecting MainActivity to start once the login
 * screen finishes.
 */
package com.selvatia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selvatia.activity.ChangePasswordActivity;
import com.selvatia.activity.ForgetPasswordActivity;
import com.selvatia.activity.LoginActivity;
import com.selvatia.activity.MainActivity;
import com.selvatia.activity.NewPasswordActivity;
import com.selvatia.activity.OTPActivity;
import com.selvatia.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PasswordTest extends AppTestBase {
    private static final String EMAIL = "anna.weber@selvatia.example";

    /**
     * Sets the text directly without key events, which is enough because the screens read the
     * field when the button is clicked.
     */
    private static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /**
     * Looks the view up in the most recent dialog, which the tests expect to be the app's message
     * dialog with an okButton.
     */
    private static TextView inDialog(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** Waits for a dialog with this message, then taps its OK. */
    private static void answer(String message) {
        // All three conditions are required: a dialog exists, it is showing, and its message
        // matches. An earlier dismissed dialog, or one with another message, does not satisfy the
        // wait.
        settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && message.equals(message()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        inDialog(R.id.okButton).performClick();
        // The dialog is held before the click, so the assertion checks that OK really dismissed
        // it.
        assertFalse(dialog.isShowing());
    }

    /** Taps the button and checks that the dialog with this string shows and can be closed. */
    private static void refused(Activity activity, int button, int message) {
        activity.findViewById(button).performClick();
        answer(activity.getString(message));
    }

    private OTPActivity otpScreen() {
        ForgetPasswordActivity forgot = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(forgot, R.id.email, EMAIL);
        forgot.findViewById(R.id.submitButton).performClick();
        // The server's confirmation dialog must be dismissed before the OTP activity that the
        // screen started is fetched.
        answer("An OTP has been sent to " + EMAIL);
        return next(forgot, OTPActivity.class);
    }

    private NewPasswordActivity newPasswordScreen() {
        OTPActivity otp = otpScreen();
        // server.lastOtp returns the code the stub server last issued for this email, so the test
        // can enter the valid code.
        type(otp, R.id.otpEditText, server.lastOtp(EMAIL));
        otp.findViewById(R.id.verifyButton).performClick();
        answer("OTP verified, please choose a new password");
        return next(otp, NewPasswordActivity.class);
    }

    private static void signsIn(LoginActivity login, String password) {
        type(login, R.id.email, EMAIL);
        type(login, R.id.password, password);
        login.findViewById(R.id.submitButton).performClick();
        // The login screen finishes itself on success. Waiting for that ensures the MainActivity
        // intent has been started before it is read.
        settle(login::isFinishing);
        assertEquals(MainActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    private static void setPasswords(Activity activity, String password, String confirm) {
        type(activity, R.id.newPassword, password);
        type(activity, R.id.newPasswordConfirm, confirm);
    }

    @Test
    public void forgotPasswordSendsACodeAndOpensOtpForTheEmail() {
        OTPActivity otp = otpScreen();
        // The email travels from the forgot-password screen to the OTP activity's email field.
        assertEquals(EMAIL, otp.email);
        assertEquals("We sent a code to " + EMAIL, text(otp, R.id.otpMessage));
    }

    @Test
    public void forgotPasswordRefusesAnInvalidOrUnknownEmail() {
        ForgetPasswordActivity forgot = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        // A malformed address is caught on the device: a toast appears, and no dialog is ever
        // shown.
        type(forgot, R.id.email, "anna.weber@");
        forgot.findViewById(R.id.submitButton).performClick();
        assertEquals("Please enter a valid email", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // A well-formed address with no account gets a refusal dialog and does not move on to the
        // OTP screen.
        type(forgot, R.id.email, "nobody@selvatia.example");
        forgot.findViewById(R.id.submitButton).performClick();
        answer("No account found with this email");
        assertNull(shadowOf(forgot).getNextStartedActivity());
    }

    @Test
    public void otpAcceptsTheMailedCodeAndOpensNewPassword() {
        NewPasswordActivity screen = newPasswordScreen();
        assertEquals(EMAIL, screen.email);
    }

    @Test
    public void otpRefusesEmptyAndWrongCodesAndResendsAfterTheCountdown() {
        OTPActivity otp = otpScreen();
        refused(otp, R.id.verifyButton, R.string.please_enter_valid_otp);
        // A code that does not match the issued one gets an Invalid OTP dialog, and no activity
        // starts.
        type(otp, R.id.otpEditText, "12345");
        otp.findViewById(R.id.verifyButton).performClick();
        answer("Invalid OTP");
        assertNull(shadowOf(otp).getNextStartedActivity());

        TextView resend = otp.findViewById(R.id.resendText);
        assertFalse(resend.isEnabled());
        assertEquals("Resend code in 60 s", resend.getText().toString());
        // The resend link stays disabled for the full 60-second countdown. After 59 seconds it is
        // still off, and one more second enables it with the plain label.
        shadowOf(otp.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertFalse(resend.isEnabled());
        shadowOf(otp.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(resend.isEnabled());
        assertEquals("Resend code", resend.getText().toString());

        // The click disables the link at once. When the progress indicator hides again, the
        // countdown has restarted at 60 seconds.
        resend.performClick();
        assertFalse(resend.isEnabled());
        settle(() -> otp.findViewById(R.id.resendProgress).getVisibility() == View.GONE);
        assertFalse(resend.isEnabled());
        assertEquals("Resend code in 60 s", resend.getText().toString());
        // the new code is valid (it may equal the old one by chance)
        type(otp, R.id.otpEditText, server.lastOtp(EMAIL));
        otp.findViewById(R.id.verifyButton).performClick();
        answer("OTP verified, please choose a new password");
    }

    @Test
    public void newPasswordIsSavedSignsOutAndTakesTheNextSignIn() {
        NewPasswordActivity screen = newPasswordScreen();
        // An id is stored first so the test can prove that a successful reset clears the stored
        // sign-in.
        PreferenceManager.getDefaultSharedPreferences(screen).edit().putString("id", "1").commit();
        setPasswords(screen, "fresh-pass", "fresh-pass");
        screen.findViewById(R.id.updatePassword).performClick();
        answer("Password reset successfully, please sign in");
        // An empty preference map means every stored value was removed, not just the id.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(screen).getAll().isEmpty());
        assertTrue(screen.isFinishing());
        // The finished screen starts the login activity, and signing in there with the new
        // password succeeds.
        signsIn(next(screen, LoginActivity.class), "fresh-pass");
    }

    @Test
    public void newPasswordRefusesEmptyAndMismatchedFields() {
        // The screen is built directly with the email extra, skipping the OTP flow, because this
        // test checks only the device-side validation.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewPasswordActivity.class)
                .putExtra("email", EMAIL);
        NewPasswordActivity screen = Robolectric.buildActivity(NewPasswordActivity.class, intent).setup().get();
        refused(screen, R.id.updatePassword, R.string.please_enter_newpassword);
        // A confirmation of only a space is treated as empty, as the expected message shows.
        setPasswords(screen, "fresh-pass", " ");
        refused(screen, R.id.updatePassword, R.string.please_enter_confirmpassword);
        // Values that differ by a single character produce the mismatch message.
        setPasswords(screen, "fresh-pass", "fresh-past");
        refused(screen, R.id.updatePassword, R.string.password_mismatch);
    }

    private ChangePasswordActivity changeScreen() {
        // The id marks the doctor as signed in, so settings opens and its changePassword item
        // starts the change screen.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("id", "1").commit();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.changePassword).performClick();
        return next(settings, ChangePasswordActivity.class);
    }

    @Test
    public void changePasswordSavesGoesBackAndTakesTheNextSignIn() {
        ChangePasswordActivity change = changeScreen();
        // The seeded current password is accepted, so the server applies the change and the screen
        // closes.
        type(change, R.id.oldPassword, "doctor123");
        setPasswords(change, "fresh-pass", "fresh-pass");
        change.findViewById(R.id.updatePassword).performClick();
        answer("Password changed successfully");
        assertTrue(change.isFinishing());
        // A new login activity is built because the change screen only finishes and starts no
        // login.
        signsIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "fresh-pass");
    }

    @Test
    public void changePasswordRefusesEmptyMismatchedAndWrongCurrentPasswords() {
        ChangePasswordActivity change = changeScreen();
        refused(change, R.id.updatePassword, R.string.please_enter_old_password);
        type(change, R.id.oldPassword, "doctor12");
        refused(change, R.id.updatePassword, R.string.please_enter_newpassword);
        type(change, R.id.newPassword, "fresh-pass");
        refused(change, R.id.updatePassword, R.string.please_enter_confirmpassword);
        type(change, R.id.newPasswordConfirm, "fresh-past");
        refused(change, R.id.updatePassword, R.string.password_mismatch);
        type(change, R.id.newPasswordConfirm, "fresh-pass");
        change.findViewById(R.id.updatePassword).performClick();
        answer("Current password is incorrect");
        assertFalse(change.isFinishing());
    }
}
