/*
 * Tests the appointment tabs, the appointment detail with its status spinner, call button and
 * images, and the notification list, all against the seeded server after signIn. Helpers wrap the
 * common steps. tab clicks a tab and returns the pager adapter's fragment, pull fires the refresh
 * listener, choose and choices work the status spinner, and checkRow waits for a row's status and
 * checks its colour. Replacing the server with what emptyServer returns makes every list come back
 * empty. signIn, emptyServer, row and rowText come from the static import of MainScreenTest.
 */
package com.selvatia;

import android.content.Intent;
import android.view.View;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.selvatia.activity.*;

import org.junit.*;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.*;

import app.appointments.AppointmentsFragment;
import com.nguyenhoanglam.imagepicker.model.Image;

import static android.Manifest.permission.*;
import static android.app.Activity.RESULT_OK;
import static com.selvatia.MainScreenTest.*;
import static com.selvatia.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class AppointmentTest extends AppTestBase {
    @Before
    public void setUp() {
        signIn(server);
        // the spinner shadow hands the app's listener no view: select for real
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void tearDown() {
        // Cleared after every test, so real spinner selection does not carry over into other test
        // classes in the same JVM.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /** Ends a pull to refresh. */
    static void pull(View swipe) throws Exception {
        // getDeclaredField throws NoSuchFieldException if SwipeRefreshLayout has no private field
        // of that name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /**
     * The tab's own view is clicked, as a user would; the checks that follow go through the
     * binding of the fragment that getItem returns.
     */
    static AppointmentsFragment tab(AppointmentsActivity screen, int position) {
        ((TabLayout) screen.findViewById(tabs)).getTabAt(position).view.performClick();
        return (AppointmentsFragment) screen.adapter.getItem(position);
    }

    /**
     * The check waits until the row exists and shows status. It then compares ARGB values, because
     * getCurrentTextColor returns a colour value, not a resource id.
     */
    static void checkRow(AppointmentsFragment tab, int position, String status, int colour) {
        RecyclerView list = tab.binding.recyclerView;
        settle(() -> row(list, position) != null && rowText(row(list, position), appointmentsStatus).equals(status));
        int shown = ((TextView) row(list, position).findViewById(appointmentsStatus)).getCurrentTextColor();
        assertEquals(list.getContext().getColor(colour), shown);
    }

    /**
     * The patient name arrives with the detail reply, so waiting for it means the other fields are
     * loaded too.
     */
    static PatientDetailActivity detail(Intent intent, String patient) {
        PatientDetailActivity detail = Robolectric.buildActivity(PatientDetailActivity.class, intent).setup().get();
        settle(() -> text(detail, patientName).equals(patient));
        return detail;
    }

    static void tap(int id) {
        // Clicks a view inside the newest dialog, such as its ok or cancel button.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    /**
     * Selecting by position fires the screen's listener; for example, position 2 of an upcoming
     * appointment is Completed and sets selectedStatus to completed.
     */
    static void choose(PatientDetailActivity detail, int position, String status) {
        ((Spinner) detail.findViewById(statusSpinner)).setSelection(position);
        settle(() -> status.equals(detail.selectedStatus));
    }

    static String choices(PatientDetailActivity detail) {
        Spinner spinner = detail.findViewById(statusSpinner);
        String choices = "";
        // Each item is followed by a semicolon, so four statuses read Upcoming;Not
        // Attended;Completed;Cancel;.
        for (int i = 0; i < spinner.getCount(); i++) choices += spinner.getItemAtPosition(i) + ";";
        return choices;
    }

    @Test
    public void tabsShowColouredStatusesAConfirmedChangeAndEmptyTexts() throws Exception {
        AppointmentsActivity screen = Robolectric.setupActivity(AppointmentsActivity.class);
        // Tab 0 lists upcoming rows in topaz, tab 1 completed rows in color_a1a1a1, and tab 2 all
        // rows; the fourth row of tab 2 is a cancelled one in red.
        checkRow(tab(screen, 0), 0, "Upcoming", R.color.topaz);
        checkRow(tab(screen, 1), 0, "Completed", R.color.color_a1a1a1);
        AppointmentsFragment all = tab(screen, 2);
        checkRow(all, 3, "Cancel", R.color.red);

        // The first row of the All tab opens its detail for a result, so the list can reload when
        // the detail answers RESULT_OK.
        settle(() -> row(all.binding.recyclerView, 0) != null);
        row(all.binding.recyclerView, 0).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivityForResult().intent;
        PatientDetailActivity detail = detail(opened, "Chloe Dubois");
        // Save asks for confirmation, the first ok sends the change, and the ok on the reply
        // dialog finishes the detail with RESULT_OK.
        choose(detail, 2, "completed");
        detail.findViewById(saveBtn).performClick();
        assertEquals("Are you sure you want to change status as Completed?", message());
        tap(okButton);
        settle(() -> "Appointment status updated".equals(message()));
        tap(okButton);
        assertTrue(detail.isFinishing());
        assertEquals(RESULT_OK, shadowOf(detail).getResultCode());
        // Robolectric does not pass the result back by itself, so the test hands it to the list
        // screen; the All tab's first row then reads Completed.
        shadowOf(screen).receiveResult(opened, RESULT_OK, null);
        checkRow(all, 0, "Completed", R.color.color_a1a1a1);

        // Pulling each tab now shows that tab's own empty text: index 0 for upcoming, 1 for
        // completed and 2 for all.
        server = emptyServer(server);
        String[] texts = {"No upcoming appointment found", "No completed appointment found", "No appointment found"};
        for (int i = 0; i < 3; i++) {
            AppointmentsFragment fragment = tab(screen, i);
            pull(fragment.binding.swipeToRefresh);
            settle(() -> fragment.binding.noDataFound.getVisibility() == View.VISIBLE);
            assertEquals(texts[i], fragment.binding.noDataFound.getText().toString());
        }
        screen.findViewById(backPress).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void detailShowsDataAllowedStatusesCallsAndImages() {
        // The permissions are granted up front, so the call and image picking go ahead without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CALL_PHONE, CAMERA, READ_EXTERNAL_STORAGE,
                WRITE_EXTERNAL_STORAGE);
        PatientDetailActivity detail = detail(new Intent().putExtra("appt_id", "1"), "Liam Carter");
        String shown = "";
        // Six fields are joined with semicolons so one assertion checks them all; the date is
        // today in dd-mm-yyyy.
        for (int id : new int[]{appointmentStatus, appointmentsDate, appointmentsTime, patientAge, patientNumber,
                noteEditText}) shown += text(detail, id) + ";";
        assertEquals(String.format("Upcoming Appointment;%1$td-%1$tm-%1$tY", LocalDate.now())
                + ";10:00 AM;34 years;+1 555 0201;Persistent cough for two weeks.;", shown);
        assertEquals("Upcoming;Not Attended;Completed;Cancel;", choices(detail));

        // Saving with no pick shows the validation message. Picking Cancel and then declining the
        // confirmation puts the choice back to upcoming.
        detail.findViewById(saveBtn).performClick();
        assertEquals("Please select status", message());
        choose(detail, 3, "cancel");
        detail.findViewById(saveBtn).performClick();
        assertEquals("Are you sure you want to cancel this appointment?", message());
        tap(cancelBtn);
        settle(() -> "upcoming".equals(detail.selectedStatus));

        // With CALL_PHONE granted, the call button starts ACTION_CALL directly with a tel: URI of
        // the patient's number.
        detail.findViewById(callButton).performClick();
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+1 555 0201", call.getDataString());

        RecyclerView images = detail.findViewById(recyclerView);
        // Tapping row 0 of the image list opens the picker.
        row(images, 0).performClick();
        Intent picker = shadowOf(detail).getNextStartedActivityForResult().intent;
        // The picker's answer is faked under the extra name the image picker reads, holding one
        // Image whose path need not exist. It adds a row at index 1, and removing that row leaves
        // one.
        shadowOf(detail).receiveResult(picker, RESULT_OK, new Intent().putParcelableArrayListExtra("ImagePickerImages",
                new ArrayList<>(List.of(new Image("/tmp/rash.jpg")))));
        settle(() -> row(images, 1) != null);
        row(images, 1).findViewById(btnRemove).performClick();
        assertEquals(1, images.getAdapter().getItemCount());

        // Appointment 14 offers only Not Attended and Cancel, and it has no contact number, so
        // tapping call shows a message instead of dialling.
        PatientDetailActivity missed = detail(new Intent().putExtra("appt_id", "14"), "Chloe Dubois");
        assertEquals("Not Attended;Cancel;", choices(missed));
        System.clearProperty("robolectric.useRealSpinnerSelection"); // the listener now gets no item view
        choose(missed, 1, "cancel");
        missed.findViewById(callButton).performClick();
        assertEquals("No contact number found", message());
        // For appointment 9 the whole status block is hidden, so its status cannot be changed
        // there.
        View status = detail(new Intent().putExtra("appt_id", "9"), "Ethan Kowalski").findViewById(spinLayout);
        assertEquals(View.GONE, status.getVisibility());
    }

    @Test
    public void notificationsListTopicsOpenTheirAppointmentAndReloadOnPull() throws Exception {
        NotificationActivity screen = Robolectric.setupActivity(NotificationActivity.class);
        RecyclerView list = screen.findViewById(recyclerViewNotification);
        settle(() -> row(list, 0) != null);
        assertEquals("New Appointment", rowText(row(list, 0), topic));
        // The first notification's message names the patient and the date seven days ahead, in ISO
        // form.
        assertEquals("Chloe Dubois booked " + LocalDate.now().plusDays(7) + " at 10:30.", rowText(row(list, 0),
                message));
        row(list, 0).performClick();
        // Opening it starts the detail, with the notification's topic as the toolbar title.
        PatientDetailActivity detail = next(screen, PatientDetailActivity.class);
        assertEquals("New Appointment", text(detail, toolbarTitle));
        settle(() -> text(detail, patientName).equals("Chloe Dubois"));
        settle(() -> row(list, 5) != null);
        assertEquals("Clinic notice", rowText(row(list, 5), topic));
        // The notice in row 5 starts nothing when tapped.
        row(list, 5).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());

        server = emptyServer(server);
        pull(screen.findViewById(swipeToRefresh));
        settle(() -> screen.findViewById(noDataFound).getVisibility() == View.VISIBLE);
        assertEquals("No notification found", text(screen, noDataFound));
    }
}
