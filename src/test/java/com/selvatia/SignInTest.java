/*
 * Checks the way into the app: Welcome to sign-in to Main, starting from Splash while signed in,
 * and sign-in's own checks and refusal. The helpers are reused by other tests. prefs reads the
 * default preferences that hold the session. signIn signs the known doctor in and returns Main.
 * startSignedIn runs Splash until it finishes and returns the Main it opened.
 */
package com.selvatia;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.core.view.GravityCompat;

import com.selvatia.activity.AppointmentsActivity;
import com.selvatia.activity.ForgetPasswordActivity;
import com.selvatia.activity.LoginActivity;
import com.selvatia.activity.MainActivity;
import com.selvatia.activity.SplashActivity;
import com.selvatia.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignInTest extends AppTestBase {

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** The message of the latest app dialog (dialog_layoutsingle). */
    static void submit(LoginActivity login, String email, String password) {
        // The password goes into editTextUserName. The click is not waited on, so callers wait for
        // its result themselves.
        login.binding.editTextEmail.setText(email);
        login.binding.editTextUserName.setText(password);
        login.binding.submitButton.performClick();
    }

    /** Signs the seeded doctor in on the given sign-in screen and returns the Main screen it opens. */
    static MainActivity signIn(LoginActivity login) {
        submit(login, "anna.weber@selvatia.example", "doctor123");
        settle(login::isFinishing);
        return next(login, MainActivity.class);
    }

    static MainActivity startSignedIn(Intent intent) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // Splash finishes after opening Main, so waiting for that is enough.
        settle(splash::isFinishing);
        return next(splash, MainActivity.class);
    }

    @Test
    public void welcomeOpensSignInWhichStoresTheDoctorAndOpensMain() {
        // The stored hospital name shows on Welcome before sign-in. Sign-in then replaces it with
        // the server's value.
        prefs().edit().putString("hospital_name", "Linden Clinic").apply();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals("Linden Clinic", text(welcome, R.id.hospitalName));
        welcome.findViewById(R.id.splashLogin).performClick();

        MainActivity main = signIn(next(welcome, LoginActivity.class));
        main.binding.drawerLayout.openDrawer(GravityCompat.START, false);
        assertEquals("Anna Weber", text(main, R.id.userName));
        assertEquals("1", prefs().getString("id", null));
        assertEquals("Selvatia Clinic", prefs().getString("hospital_name", null));
        assertEquals("$", prefs().getString("currency_sign", null));
        // The server recorded this device for doctor 1 with the udid and time zone the app saved,
        // and device_os android.
        Map<String, Object> device = server.device("1");
        assertEquals(prefs().getString("udid", null), device.get("udid"));
        assertEquals("android", device.get("device_os"));
        assertEquals(prefs().getString("time_zone", null), device.get("time_zone"));
    }

    @Test
    public void signedInStartGoesToMainAndFromANotificationAlsoToAppointments() {
        // Signs in only to leave a session in prefs, which the Splash runs below then find.
        signIn(Robolectric.buildActivity(LoginActivity.class).setup().get());
        MainActivity main = startSignedIn(new Intent());
        // Without the extra, Main starts nothing further.
        assertNull(shadowOf(main).getNextStartedActivity());

        main = startSignedIn(new Intent().putExtra("isFrom", "notification"));
        assertEquals(AppointmentsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signInChecksTheFieldsShowsTheServersRefusalAndLinksToForgotPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Both checks happen on the device, so message is read right after the click.
        submit(login, "", "");
        assertEquals("Please enter a valid email", message());
        submit(login, "anna.weber@selvatia.example", "");
        assertEquals("Please enter your password", message());

        // A wrong password reaches the server. After the refusal the button is enabled again, the
        // screen stays open and no id is stored.
        submit(login, "anna.weber@selvatia.example", "wrong-password");
        settle(() -> "Invalid email or password".equals(message()));
        assertTrue(login.binding.submitButton.isEnabled());
        assertFalse(login.isFinishing());
        assertNull(prefs().getString("id", null));

        // txtTittle links to the forgot-password screen.
        login.binding.txtTittle.performClick();
        next(login, ForgetPasswordActivity.class);
    }
}
