/*
 * Robolectric tests of the patient list, its adapter, and the appointment and prescription screens
 * that a patient opens, all against the stub clinic server. @Before stores doctor id 1 so every
 * screen requests that doctor's data. Paging is driven by scrollToEnd, which scrolls to the last
 * row, drags past it and waits for the bottom loader to hide. Refreshing is driven by startPull,
 * which calls the SwipeRefreshLayout's registered listener through reflection. The row helpers
 * find views by adapter position, so callers first wait until that position is bound. The last
 * test restarts the server with an empty seed to reach the empty state.
 */
package com.selvatia;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.request.Request;
import com.google.gson.Gson;
import com.selvatia.model.DataDoctorListModel;
import com.selvatia.activity.MyPatientActivity;
import com.selvatia.activity.PrescriptionAppointmentActivity;
import com.selvatia.activity.PrescriptionDetailActivity;

import app.adapter.PatientsAdapter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import server.ClinicServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class PatientTest extends AppTestBase {

    @Before
    public void signIn() {
        // commit is synchronous, so the id is stored before any activity in the test is created.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("id", "1").commit();
    }

    static View cell(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition returns null for a position with no bound view, and the
        // chained call would then throw.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    static String row(RecyclerView list, int position, int id) {
        return ((TextView) cell(list, position, id)).getText().toString();
    }

    /** Whether Glide has put the image it loaded into the view. */
    static boolean loaded(View image) {
        // Glide keeps its Request as a view tag under glide_custom_view_target_tag. A null tag
        // means no load was started, and isComplete turns true once the image has been delivered.
        Request request = (Request) image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        return request != null && request.isComplete();
    }

    /** Scrolls to the last row and drags on, as a user at the bottom does, then lets the screen answer. */
    static void scrollToEnd(RecyclerView list, Activity screen) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle(() -> true);
        long t = SystemClock.uptimeMillis();
        // The arguments to MotionEvent.obtain are down time, event time, action, x, y and meta
        // state. The gesture presses at y 300, moves to y 100 and lifts, an upward drag of 200
        // pixels that pushes the list past its end.
        for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
        // The hidden bottom loader shows that any page request made by the drag has been answered.
        settle(() -> screen.findViewById(R.id.bottomLoader).getVisibility() == View.GONE);
    }

    /** Pulls to refresh: the spinner shows and the listener the screen registered runs. */
    static void pull(Activity activity) throws Exception {
        SwipeRefreshLayout swipe = startPull(activity);
        settle(() -> !swipe.isRefreshing());
    }

    /** Starts a pull to refresh, without waiting for the reply. */
    static SwipeRefreshLayout startPull(Activity activity) throws Exception {
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeToRefresh);
        // mListener is SwipeRefreshLayout's private field that holds the listener the screen
        // registered. Setting refreshing to true first matches a real pull, so pull can wait for
        // the screen to turn it off again.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        return swipe;
    }

    @Test
    public void myPatientsPagesToTheEndAndRefreshStartsAgain() throws Exception {
        MyPatientActivity screen = Robolectric.buildActivity(MyPatientActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerViewPatientList);
        // The first page holds 10 patients. Row 0 must also be bound before its text is read.
        settle(() -> list.getAdapter().getItemCount() == 10 && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Chloe Dubois", row(list, 0, R.id.patientName));
        assertEquals("female , 25 years", row(list, 0, R.id.patientDetails));
        settle(() -> loaded(cell(list, 0, R.id.patientImage)));

        scrollToEnd(list, screen);
        // Page 2 adds 2 patients, bringing the total to 12. Page 3 returns nothing, which ends
        // paging, so a further drag sends no request and isLoading stays false.
        assertEquals(12, list.getAdapter().getItemCount());
        scrollToEnd(list, screen); // page 3 comes back empty: the end
        assertEquals("Mateo Garcia", row(list, 11, R.id.patientName));
        scrollToEnd(list, screen);
        assertFalse("no request past the end", screen.isLoading);
        assertEquals(View.VISIBLE, list.getVisibility());

        // A refresh goes back to the first page of 10, and paging then works again from there.
        pull(screen);
        assertEquals(10, list.getAdapter().getItemCount());
        scrollToEnd(list, screen);
        assertEquals(12, list.getAdapter().getItemCount());

        // Scrolled during a refresh, before its reply: the emptied list binds no row that is gone.
        list.scrollToPosition(0);
        settle(() -> list.findViewHolderForAdapterPosition(0) != null);
        // The refresh empties the list. Scrolling 2000 pixels before the reply arrives must not
        // bind a removed row. The test then waits for the first page to return.
        startPull(screen);
        list.scrollBy(0, 2000);
        settle(() -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void aRecycledRowShowsOnlyItsOwnPatientsDetailsAndPhoto() {
        MyPatientActivity screen = Robolectric.buildActivity(MyPatientActivity.class).setup().get();
        Gson gson = new Gson();
        // The first row has an experience value and a photo URL on the stub server, and the second
        // has neither.
        ArrayList<DataDoctorListModel> rows = new ArrayList<>(List.of(
                gson.fromJson("{fullname:'Liam Carter',gender:'male',experience:'34',profile_photo:'http://localhost:"
                        + server.port() + "/uploads/patient-1.png'}", DataDoctorListModel.class),
                gson.fromJson("{fullname:'Noah Patel',gender:'male'}", DataDoctorListModel.class)));
        PatientsAdapter adapter = new PatientsAdapter(screen, rows, null);
        // A single holder is created and bound to two rows in turn, as happens when RecyclerView
        // recycles a view.
        PatientsAdapter.PatientViewHolder holder = adapter.onCreateViewHolder(screen.findViewById(R.id.recyclerViewPatientList), 0);
        adapter.onBindViewHolder(holder, 0);
        settle(() -> loaded(holder.photoImage));
        assertEquals("male , 34 years", holder.detailsText.getText().toString());

        // After rebinding, the details must lose the 34-year experience and the image must fall
        // back to the placeholder, so nothing from the previous patient remains.
        adapter.onBindViewHolder(holder, 1);
        assertEquals("male , ", holder.detailsText.getText().toString());
        assertEquals(R.drawable.ic_image_place_holder, shadowOf(holder.photoImage.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aPatientOpensTheirAppointmentsAndOneOpensItsPrescription() throws Exception {
        MyPatientActivity screen = Robolectric.buildActivity(MyPatientActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerViewPatientList);
        settle(() -> list.getAdapter().getItemCount() == 10);
        // Position 8 is beyond the first screenful, so the list scrolls there and waits for the
        // row to bind.
        list.scrollToPosition(8);
        settle(() -> list.findViewHolderForAdapterPosition(8) != null);
        assertEquals("Ethan Kowalski", row(list, 8, R.id.patientName));
        cell(list, 8, R.id.patientMainLayout).performClick();

        PrescriptionAppointmentActivity appointments = next(screen, PrescriptionAppointmentActivity.class);
        RecyclerView rows = appointments.findViewById(R.id.recyclerViewAppointment);
        settle(() -> rows.findViewHolderForAdapterPosition(0) != null);
        // A drag past the end still leaves one row, so this patient has exactly one appointment.
        scrollToEnd(rows, appointments);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("Ethan Kowalski", row(rows, 0, R.id.appointmentsPatientName));
        // The appointment date shows as a two-digit day, a two-digit month and a four-digit year,
        // separated by dashes, and the seed places it on the day before today.
        assertEquals(DateTimeFormatter.ofPattern("dd-MM-yyyy").format(LocalDate.now().minusDays(1)),
                row(rows, 0, R.id.appointmentsDate));
        assertEquals("09:00 AM", row(rows, 0, R.id.appointmentsTime));
        assertEquals("Completed", row(rows, 0, R.id.appointmentsStatus));
        // Tapped during a refresh, before its reply: the row is gone and nothing opens.
        View stale = cell(rows, 0, R.id.appointmentsMainLayout);
        SwipeRefreshLayout swipe = startPull(appointments);
        stale.performClick();
        assertNull(shadowOf(appointments).getNextStartedActivity());
        // After the refresh ends and row 0 is bound again, clicking the new view opens the
        // prescription detail.
        settle(() -> !swipe.isRefreshing() && rows.findViewHolderForAdapterPosition(0) != null);
        cell(rows, 0, R.id.appointmentsMainLayout).performClick();

        PrescriptionDetailActivity detail = next(appointments, PrescriptionDetailActivity.class);
        // The prescription text arrives from the server after the activity starts.
        settle(() -> text(detail, R.id.prescription).startsWith("Vitamin D 1000 IU"));
    }

    @Test
    public void withNoPatientsTheEmptyTextShows() throws Exception {
        // The port is kept so the restarted server answers at the address the app uses.
        int port = server.port();
        server.stop();
        File seed = File.createTempFile("seed", ".json");
        // The inline seed holds only an active doctor 1 and empty collections, so the patient
        // request returns no rows.
        Files.writeString(seed.toPath(), "{\"settings\":{},\"doctors\":[{\"id\":\"1\",\"status\":\"1\"}],"
                + "\"patients\":[],\"appointments\":[],\"prescriptions\":[],\"notifications\":[],\"pages\":[]}");
        System.setProperty("clinic.seed", seed.getPath());
        // The server field is reassigned so later uses of it refer to the server that is running.
        // The property is cleared so later starts use the default seed.
        server = ClinicServer.start(port);
        System.clearProperty("clinic.seed");

        MyPatientActivity screen = Robolectric.buildActivity(MyPatientActivity.class).setup().get();
        // With no patients, the screen shows the empty text and hides the list.
        settle(() -> screen.findViewById(R.id.noDataFound).getVisibility() == View.VISIBLE);
        assertEquals("No patient found", text(screen, R.id.noDataFound));
        assertEquals(View.GONE, screen.findViewById(R.id.recyclerViewPatientList).getVisibility());
    }
}
