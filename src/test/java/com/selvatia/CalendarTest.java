/*
 * Tests the appointments calendar opened from Main's drawer: the month grid with its legend,
 * colours and dots, the list for each day, and a status change through the detail. It also covers
 * the month controls and the items a user adds to a day. Expectations are computed, not fixed, so
 * they hold whatever day the test runs. SEED gives each appointment's day as an offset from today,
 * and count, hasDot, free and first turn it into list sizes, dots, an empty day and the grid's
 * first date. listed and shows are the conditions settle waits on.
 */
package com.selvatia;

import android.app.Dialog;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selvatia.activity.CalenderActivity;
import com.selvatia.activity.MainActivity;
import com.selvatia.activity.PatientDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.time.temporal.WeekFields;
import java.util.Locale;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** A tall screen, so that the lists show every row. */
@Config(qualifiers = "h1000dp")
public class CalendarTest extends AppTestBase {
    /** The seed's appointments of doctor 1, in days from today; those of -2 and -10 are cancelled. */
    private static final int[] SEED = {0, 0, 0, 1, 1, 2, 3, 7, -1, -1, -2, -3, -4, -5, -7, -10, -14, -21};
    /**
     * Set when JUnit creates the instance, once per test, so every helper compares against the
     * same day.
     */
    private final LocalDate today = LocalDate.now();

    @Test
    public void drawerOpensTheMonthWhoseDaysListTheirAppointmentsAndTheControlsMoveIt() {
        CalenderActivity calendar = open();
        YearMonth month = YearMonth.from(today);
        // The legend's Sunday start must agree with first, which takes the week's first day from
        // the default locale.
        assertEquals("SUN MON TUE WED THU FRI SAT", legend(calendar));
        settle(() -> shows(calendar, month, today));

        // The 10:00 appointment of today opens its detail; cancelled there, the list shows it so.
        RecyclerView list = calendar.findViewById(R.id.recyclerViewAppointment);
        // Today has three seed appointments (three zeros in SEED); row 1 is the one with id 1.
        assertEquals("Upcoming", status(list, 1));
        list.getChildAt(1).findViewById(R.id.appointmentsMainLayout).performClick();
        PatientDetailActivity detail = next(calendar, PatientDetailActivity.class);
        assertEquals("1", detail.getIntent().getStringExtra("appt_id"));
        Spinner spinner = detail.findViewById(R.id.statusSpinner);
        // The check waits until the spinner has drawn its selected view, so the real selection
        // path below has a view to hand to the listener.
        settle(() -> spinner.getSelectedView() != null);
        // The spinner's own selection path, which hands the picked row's view to its listener as a tap does.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        try {
            // For an upcoming appointment the choices are Upcoming, Not Attended, Completed and
            // Cancel, so position 3 is Cancel.
            spinner.setSelection(3);
            settle(() -> spinner.getSelectedView() != null && spinner.getSelectedItemPosition() == 3);
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }
        detail.findViewById(R.id.saveBtn).performClick();
        // The first ok confirms the change; the second closes the reply dialog, which finishes the
        // detail with its result code.
        ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();
        settle(() -> message() != null && message().length() > 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();
        // The detail's result is handed back to the calendar, which reloads the day so row 1 reads
        // Cancel.
        shadowOf(calendar).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), null);
        settle(() -> status(list, 1).equals("Cancel"));

        // A day next to today (in this month) lists its two appointments; a day without any the empty text.
        LocalDate near = today.plusDays(YearMonth.from(today.plusDays(1)).equals(month) ? 1 : -1);
        cell(calendar, near).performClick();
        settle(() -> listed(calendar, near) && shows(calendar, month, near));
        // free scans from the 1st, so the empty day may fall before or after today.
        LocalDate empty = free(month);
        cell(calendar, empty).performClick();
        settle(() -> listed(calendar, empty) && shows(calendar, month, empty));

        // Next and then two Previous steps land on the month before. Each move selects that
        // month's 1st, and Today returns to the current month with today selected.
        calendar.findViewById(R.id.nextMonth).performClick();
        settle(() -> listed(calendar, month.plusMonths(1).atDay(1)) && shows(calendar, month.plusMonths(1), month.plusMonths(1).atDay(1)));
        calendar.findViewById(R.id.previousMonth).performClick();
        calendar.findViewById(R.id.previousMonth).performClick();
        settle(() -> listed(calendar, month.minusMonths(1).atDay(1)) && shows(calendar, month.minusMonths(1), month.minusMonths(1).atDay(1)));
        calendar.findViewById(R.id.today).performClick();
        settle(() -> listed(calendar, today) && shows(calendar, month, today));
    }

    @Test
    public void dayItemsNeedTextStayWithTheirDayAndAreDeletedOnlyWhenConfirmed() {
        CalenderActivity calendar = open();
        YearMonth month = YearMonth.from(today);
        RecyclerView items = calendar.findViewById(R.id.exThreeEvents);
        // A day of another month (the last cell's) is not selected.
        ((ViewGroup) calendar.findViewById(R.id.exThreeCalendar)).getChildAt(42).performClick();
        assertEquals(today, calendar.selectedDate);

        LocalDate day = free(month);
        cell(calendar, day).performClick();
        // Confirming with no text shows a toast and adds nothing; the same dialog object is shown
        // again for the next add.
        calendar.findViewById(R.id.eventAdd).performClick();
        AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
        input.getButton(BUTTON_POSITIVE).performClick();
        settle(() -> !input.isShowing());
        assertEquals("Please type the item first", ShadowToast.getTextOfLatestToast());
        assertEquals(0, items.getChildCount());
        calendar.findViewById(R.id.eventAdd).performClick();
        ((EditText) input.getCurrentFocus()).setText(" Call the lab ");
        input.getButton(BUTTON_POSITIVE).performClick();
        settle(() -> items.getChildCount() == 1);
        assertEquals("Call the lab", ((TextView) items.getChildAt(0).findViewById(R.id.itemEventText)).getText().toString());

        // Another day lists none, and its old row tapped before the list is redrawn asks nothing; the
        // item's day now carries a dot, and lists it again when tapped.
        View stale = items.getChildAt(0);
        cell(calendar, today).performClick();
        stale.performClick();
        assertSame(input, ShadowDialog.getLatestDialog());
        // The day gets a dot from its item alone, since free chose a day without appointments.
        settle(() -> items.getChildCount() == 0 && dot(calendar, day));
        cell(calendar, day).performClick();
        settle(() -> items.getChildCount() == 1);

        // Tapping a row asks to delete it; the negative button keeps the item, the positive one
        // removes it, and then the day's dot goes away.
        items.getChildAt(0).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Delete this item?", text(confirm, android.R.id.message));
        ((AlertDialog) confirm).getButton(BUTTON_NEGATIVE).performClick();
        settle(() -> !confirm.isShowing());
        assertEquals(1, items.getChildCount());
        items.getChildAt(0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(BUTTON_POSITIVE).performClick();
        settle(() -> items.getChildCount() == 0);
        cell(calendar, today).performClick();
        settle(() -> !dot(calendar, day));
    }

    /** Signs doctor 1 in by the session value and opens the calendar from Main's drawer. */
    private CalenderActivity open() {
        // commit, not apply, writes the id before MainActivity is built and reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("id", "1").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The drawer opens without animation, so its item can be clicked at once.
        main.binding.drawerLayout.openDrawer(GravityCompat.START, false);
        main.findViewById(R.id.appointmentsCalendar).performClick();
        CalenderActivity calendar = next(main, CalenderActivity.class);
        // The method returns only once today's appointments are listed, so every test starts from
        // a loaded screen.
        settle(() -> listed(calendar, today));
        return calendar;
    }

    private int count(LocalDate date) {
        int count = 0;
        // Counts the SEED offsets that land on date; for example, today plus one matches two
        // offsets of 1, giving 2.
        for (int days : SEED) if (today.plusDays(days).equals(date)) count++;
        return count;
    }

    /** Whether the list shows the date's appointments, or the empty text for none. */
    private boolean listed(CalenderActivity calendar, LocalDate date) {
        RecyclerView list = calendar.findViewById(R.id.recyclerViewAppointment);
        // Every row's date must read as this date in dd MMM, so a list still holding another day's
        // rows fails.
        String shown = date.format(DateTimeFormatter.ofPattern("dd MMM"));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (!((TextView) list.getChildAt(i).findViewById(R.id.appointmentsDate)).getText().toString().equals(shown)) return false;
        }
        boolean none = calendar.findViewById(R.id.noDataFound).getVisibility() == View.VISIBLE;
        // Both the adapter size and the empty text must match the seed; a day without appointments
        // needs an empty list and a visible noDataFound.
        return list.getAdapter().getItemCount() == count(date) && none == (count(date) == 0);
    }

    /**
     * Whether the calendar shows month: its title, each cell's day number, today (blue) and the selected day
     * (white) marked, and a dot on each other day of the month that has an appointment not cancelled.
     */
    private boolean shows(CalenderActivity calendar, YearMonth month, LocalDate selected) {
        // The title must be the month's full name and year, as MMMM yyyy formats it.
        if (!text(calendar, R.id.calenderTitle).equals(month.format(DateTimeFormatter.ofPattern("MMMM yyyy")))) return false;
        // The grid has 42 cells, six weeks of seven days counted from first(month).
        for (int i = 0; i < 42; i++) {
            LocalDate day = first(month).plusDays(i);
            // Child i + 1 is used because child 0 is the legend.
            View cell = ((ViewGroup) calendar.findViewById(R.id.exThreeCalendar)).getChildAt(i + 1);
            TextView number = cell.findViewById(R.id.exThreeDayText);
            boolean inMonth = YearMonth.from(day).equals(month), marked = day.equals(today) || day.equals(selected);
            // Colour precedence: days outside the month are pale in every case, then today, then
            // the selected day, then plain days. If today is also selected, it is blue, not white.
            int color = !inMonth ? R.color.very_light_pink : day.equals(today) ? R.color.example_3_blue
                    : day.equals(selected) ? R.color.example_3_white : R.color.example_3_black;
            boolean dot = inMonth && !marked && hasDot(day);
            // A background must mark exactly today and the selected day within the month, and
            // those marked days show no dot even when they have appointments.
            if (!number.getText().toString().equals(String.valueOf(day.getDayOfMonth()))
                    || number.getCurrentTextColor() != calendar.getColor(color)
                    || (number.getBackground() != null) != (inMonth && marked)
                    || (cell.findViewById(R.id.exThreeDotView).getVisibility() == View.VISIBLE) != dot) return false;
        }
        return true;
    }

    /** Days with an appointment that is not cancelled (seed days -2 and -10 hold only cancelled ones). */
    private boolean hasDot(LocalDate day) {
        // Offsets -2 and -10 occur once each in SEED, so those days hold only their cancelled
        // appointment and show no dot.
        return count(day) > 0 && !day.equals(today.minusDays(2)) && !day.equals(today.minusDays(10));
    }

    private static boolean dot(CalenderActivity calendar, LocalDate date) {
        return cell(calendar, date).findViewById(R.id.exThreeDotView).getVisibility() == View.VISIBLE;
    }

    /** The cell of a date of the shown month's six weeks (the calendar view's first child is the legend). */
    private static View cell(CalenderActivity calendar, LocalDate date) {
        // The index is the date's distance from the first cell, plus one; if the first cell is the
        // 28th of the previous month and that month has 31 days, the 1st is 4 days on, child 5.
        return ((ViewGroup) calendar.findViewById(R.id.exThreeCalendar)).getChildAt((int) (date.toEpochDay() - first(YearMonth.from(date)).toEpochDay()) + 1);
    }

    /** The date of the month's first cell, which starts the week. */
    private static LocalDate first(YearMonth month) {
        // Goes back from the 1st to the locale's first day of week, or stays if the 1st is that
        // day; with Sunday first, a month starting on Wednesday begins its grid three days
        // earlier.
        return month.atDay(1).with(TemporalAdjusters.previousOrSame(WeekFields.of(Locale.getDefault()).getFirstDayOfWeek()));
    }

    /** The first day of the month without appointments. */
    private LocalDate free(YearMonth month) {
        LocalDate day = month.atDay(1);
        while (count(day) > 0) day = day.plusDays(1);
        return day;
    }

    private static String legend(CalenderActivity calendar) {
        ViewGroup legend = calendar.findViewById(R.id.legendLayout);
        StringBuilder names = new StringBuilder();
        // Joins the legend's texts with single spaces and no trailing space.
        for (int i = 0; i < legend.getChildCount(); i++) names.append(i > 0 ? " " : "").append(((TextView) legend.getChildAt(i)).getText());
        return names.toString();
    }

    private static String status(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.appointmentsStatus)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
