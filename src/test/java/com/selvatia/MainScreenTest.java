/*
 * Robolectric tests of the main screen, run against the stub clinic server. signIn writes the
 * signed-in doctor's fields into the default shared preferences before the activity is created, so
 * the drawer header and the appointment list can read them at startup. The first test opens the
 * drawer with the menu button and checks the header, copying the booking link and the first
 * upcoming appointment row. The second test clicks every drawer entry in turn and checks which
 * activity starts, its isFrom extra and whether the drawer stays open. slide and row adapt the
 * drawer animation and RecyclerView lookups to Robolectric's manually driven looper.
 */
package com.selvatia;

import android.content.*;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.*;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selvatia.activity.MainActivity;

import org.junit.Test;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.*;
import java.time.*;

import server.ClinicServer;

import static androidx.core.view.GravityCompat.START;
import static com.selvatia.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppTestBase {
    static final String LINK = "https://book.selvatia-clinic.example/anna-weber";

    /** Signs doctor 1 in as the app stores it. */
    static void signIn(ClinicServer server) {
        // commit is synchronous, so the values are stored before Robolectric creates the activity.
        // The photo URL uses the running server's port so the image load reaches the stub server.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("id", "1").putString("fullname", "Anna Weber").putString("booking_url", LINK)
                .putString("profile_photo", "http://localhost:" + server.port() + "/uploads/doctor-1.png").commit();
    }

    /** Restarts the server without doctor 1's appointments and notifications. */
    static ClinicServer emptyServer(ClinicServer server) throws Exception {
        // The port is kept so the restarted server listens at the address the app already uses.
        int port = server.port();
        server.stop();
        // Writes a temporary copy of the seed in which each exact text "doctor_id": "1" becomes
        // "0", so doctor 1 owns no appointments or notifications. The match includes the space
        // after the colon, so entries formatted differently are not rewritten.
        Path seed = Files.writeString(Files.createTempFile("seed", ".json"), Files.readString(Path.of(
                "stubs/server/seed.json")).replace("\"doctor_id\": \"1\"", "\"doctor_id\": \"0\""));
        // The property is read when the server starts and is cleared right afterwards, so later
        // starts use the default seed again.
        System.setProperty("clinic.seed", seed.toString());
        ClinicServer empty = ClinicServer.start(port);
        System.clearProperty("clinic.seed");
        return empty;
    }

    static View row(RecyclerView list, int position) {
        // findViewByPosition returns null for a position that is not laid out, so the method
        // scrolls first. The result can still be null before layout runs, which is why the callers
        // settle on it.
        list.scrollToPosition(position);
        return list.getLayoutManager().findViewByPosition(position);
    }

    static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Ends the drawer's slide (Robolectric draws no frames). */
    static void slide(DrawerLayout drawer) {
        // Advancing the clock by one second runs the posted animation steps. computeScroll then
        // moves the drawer to its final position, and the second idle runs whatever that step
        // posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void drawerShowsTheDoctorAndCopiesTheLinkAndTheContentListsUpcoming() {
        signIn(server);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        DrawerLayout drawer = main.findViewById(drawerLayout);
        main.findViewById(mainMenu).performClick();
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(START));
        assertEquals("Anna Weber", text(main, userName));
        assertEquals("Version 1.0", text(main, versionCode));
        // The profile photo arrives over HTTP after the activity starts, so the test waits until
        // the ImageView holds a BitmapDrawable.
        settle(() -> ((ImageView) main.findViewById(profileImage)).getDrawable() instanceof BitmapDrawable);

        assertEquals(LINK, text(main, bookingLink));
        main.findViewById(appointmentsCopy).performClick();
        assertEquals(LINK, main.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText()
                .toString());
        assertEquals("Booking link copied you can share with your patient", ShadowToast.getTextOfLatestToast());

        RecyclerView list = main.findViewById(recyclerViewAppointment);
        settle(() -> row(list, 0) != null);
        View first = row(list, 0);
        // The pattern gives a two-digit day followed by the short month name, for example "05 Mar"
        // in an English locale. That matches an appointment the seed places on today's date.
        assertEquals(String.format("%1$td %1$tb", LocalDate.now()), rowText(first, appointmentsDate));
        assertEquals("10:00 AM", rowText(first, appointmentsTime));
        assertEquals("Liam Carter", rowText(first, appointmentsDoctorName));
        assertEquals(View.GONE, first.findViewById(appointmentsStatus).getVisibility());
    }

    @Test
    public void drawerEntriesOpenTheirScreensClosingTheDrawerWhereCoded() {
        signIn(server);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        DrawerLayout drawer = main.findViewById(drawerLayout);
        // entries and screens are parallel arrays. Index i pairs a drawer entry with the prefix of
        // the activity class it must start. Both of the last two open PolicyAndAboutUsActivity and
        // are told apart only by isFrom.
        int[] entries = {appointments, appointmentsCalendar, myPatient, manageTime, manageProfile, setting,
                notification, termAndCondition, privacyPolicy};
        String[] screens = {"Appointments", "Calender", "MyPatient", "ManageTime", "ManageProfile", "Setting",
                "Notification", "PolicyAndAboutUs", "PolicyAndAboutUs"};
        for (int i = 0; i < 9; i++) {
            // Each loop opens the drawer again without animation, because earlier entries close
            // it.
            drawer.openDrawer(START, false);
            main.findViewById(entries[i]).performClick();
            slide(drawer);
            // getNextStartedActivity removes the intent it returns, so each loop sees only the
            // activity its own click started.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals("com.selvatia.activity." + screens[i] + "Activity", started.getComponent().getClassName());
            // Indexes 0 to 6 carry no isFrom extra, index 7 carries term_and_condition and index 8
            // carries privacy_policy.
            assertEquals(i < 7 ? null : i == 7 ? "term_and_condition" : "privacy_policy",
                    started.getStringExtra("isFrom"));
            // Terms and Privacy policy keep it open
            assertEquals(i >= 7, drawer.isDrawerOpen(START));
        }
    }
}
