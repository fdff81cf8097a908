/*
 * Checks the settings screen reached from Main's drawer after a real sign-in against the test
 * server. It covers the notification switch, logout with its confirm dialog, the terms and privacy
 * pages, and the session-expired dialog. fromDrawer, signIn and messageOf are the shared steps.
 * The notification test stops the server and starts it again on the same port, so the later steps
 * in that test reach it where the app already sends requests.
 */
package com.selvatia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.view.GravityCompat;

import com.selvatia.activity.ChangePasswordActivity;
import com.selvatia.activity.LoginActivity;
import com.selvatia.activity.MainActivity;
import com.selvatia.activity.PolicyAndAboutUsActivity;
import com.selvatia.activity.SettingActivity;
import com.selvatia.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.ui.helpers.AppUtils;
import server.ClinicServer;

import static com.selvatia.SignInTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTestBase {

    /** Opens the screen of a drawer entry from Main. */
    static <T extends Activity> T fromDrawer(MainActivity main, int entry, Class<T> type) {
        main.binding.drawerLayout.openDrawer(GravityCompat.START, false);
        // The drawer is opened first so the entry view can take the click.
        main.findViewById(entry).performClick();
        return next(main, type);
    }

    static MainActivity signIn() {
        return SignInTest.signIn(Robolectric.buildActivity(LoginActivity.class).setup().get());
    }

    static String messageOf(Dialog dialog) {
        // Reads the platform message view, which this test uses for both android.app and androidx
        // AlertDialogs.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void notificationSwitchSendsTheOppositeValueAndFlipsOnSuccess() throws Exception {
        SettingActivity settings = fromDrawer(signIn(), R.id.setting, SettingActivity.class);
        SwitchCompat toggle = settings.binding.switchNotification;
        // The switch starts on. A tap sends the opposite value and shows a loading dialog until
        // the answer arrives.
        assertTrue(toggle.isChecked());
        toggle.performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        settle(() -> !loading.isShowing());
        assertFalse(toggle.isChecked());
        assertEquals("0", prefs().getString("notification", null));
        // Reads the doctor record straight from the server with a form POST, to show "0" was
        // stored there and not only in prefs.
        HttpURLConnection detail = (HttpURLConnection) new URL("http://localhost:" + server.port()
                + "/get_doctor_detail").openConnection();
        detail.setDoOutput(true);
        detail.getOutputStream().write("doctor_id=1&type=doctor".getBytes());
        try (InputStream in = detail.getInputStream()) {
            assertTrue(new String(in.readAllBytes()).contains("\"notification\":\"0\""));
        }
        // A request that fails leaves the switch showing the kept state, not the tapped one.
        int port = server.port();
        server.stop();
        toggle.performClick();
        Dialog failing = ShadowDialog.getLatestDialog();
        settle(() -> !failing.isShowing());
        // Still off: the failed request to turn it back on left the switch at the stored state.
        assertFalse(toggle.isChecked());
        server = ClinicServer.start(port);

        // Change password opens its own screen, and back then finishes settings.
        settings.binding.changePassword.performClick();
        next(settings, ChangePasswordActivity.class);
        settings.binding.backPress.performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void logoutAsksThenTellsTheServerClearsTheSessionAndOpensWelcome() {
        SettingActivity settings = fromDrawer(signIn(), R.id.setting, SettingActivity.class);
        settings.binding.logout.performClick();
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to logout?", messageOf(confirm));
        // Cancel leaves both the session id and the server's device record for doctor 1 in place.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle(() -> !confirm.isShowing());
        assertEquals("1", prefs().getString("id", null));
        assertNotNull(server.device("1"));

        // Confirming makes the server drop the device and clears the id. Welcome then starts with
        // NEW_TASK and CLEAR_TASK, so no earlier screen stays below it.
        settings.binding.logout.performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(settings::isFinishing);
        assertNull(server.device("1"));
        assertNull(prefs().getString("id", null));
        Intent welcome = shadowOf(settings).peekNextStartedActivity();
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, welcome.getFlags());
        next(settings, WelcomeActivity.class);
    }

    @Test
    public void termsAndPrivacyShowTheServersPages() {
        MainActivity main = signIn();
        int[] entries = {R.id.termAndCondition, R.id.privacyPolicy};
        String[] titles = {"Terms and Conditions", "Privacy Policy"};
        // Both entries open the same activity, each time from the one Main screen.
        for (int i = 0; i < 2; i++) {
            PolicyAndAboutUsActivity page = fromDrawer(main, entries[i], PolicyAndAboutUsActivity.class);
            // The page arrives as HTML data, so the test waits for loadDataWithBaseURL and checks
            // that the HTML starts with the title heading.
            settle(() -> shadowOf(page.binding.webView).getLastLoadDataWithBaseURL() != null);
            assertEquals(titles[i], text(page, R.id.toolbarTitle));
            assertTrue(shadowOf(page.binding.webView).getLastLoadDataWithBaseURL().data
                    .startsWith("<h2>" + titles[i] + "</h2>"));
            // Tapping the parent layout finishes the page.
            page.binding.parentLayout.performClick();
            assertTrue(page.isFinishing());
        }
    }

    @Test
    public void statusTwoShowsTheSessionExpiredDialogOnce() {
        // Resets the shared shown flag so a dialog from an earlier test cannot hide this one. Id
        // 99 gets the expired-session answer.
        AppUtils.Companion.setSessionDialogShown("no");
        prefs().edit().putString("id", "99").apply();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.binding.switchNotification.performClick();
        settle(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("Your login session is expired, please login again", messageOf(ShadowDialog.getLatestDialog()));

        settings.binding.switchNotification.performClick();
        // Waits 1.5 seconds of wall time for any second dialog, then requires exactly one
        // AlertDialog among all dialogs shown.
        long end = System.currentTimeMillis() + 1500;
        settle(() -> System.currentTimeMillis() > end);
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog).count());
    }
}
