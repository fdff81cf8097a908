/*
 * Runs Splash with nobody signed in: it shows the clinic name and address from the server, stores
 * the booking URL, then finishes into Welcome, which shows the same name.
 */
package com.selvatia;

import android.preference.PreferenceManager;

import com.selvatia.activity.SplashActivity;
import com.selvatia.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class StartTest extends AppTestBase {

    @Test
    public void splashShowsTheClinicAndOpensWelcomeWhenNobodyIsSignedIn() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The name arrives from the server, so the test waits for it before reading the address
        // and the stored URL.
        settle(() -> text(splash, R.id.hospitalName).equals("Selvatia Clinic"));
        assertEquals("14 Linden Street, Springfield", text(splash, R.id.addressDoctor));
        assertEquals("https://book.selvatia-clinic.example/anna-weber",
                PreferenceManager.getDefaultSharedPreferences(splash).getString("booking_url", null));

        settle(splash::isFinishing);
        WelcomeActivity welcome = next(splash, WelcomeActivity.class);
        assertEquals("Selvatia Clinic", text(welcome, R.id.hospitalName));
    }
}
