/*
 * Robolectric tests of the consultation-time screen, which shows three lists: slot lengths,
 * consultation-hour rows and weekly off days. open stores the doctor id, starts a new activity in
 * the shared screen field and waits until the hours list matches an expected string. tap, pick and
 * save drive the screen by list, adapter position and view id. selected and hours read the state
 * back as one-line strings, so each assertion compares a single value. A cell counts as selected
 * when its text is white. A row's add or remove state is read from the drawable resource its
 * action button was created from.
 */
package com.selvatia;

import android.app.TimePickerDialog;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvatia.activity.ManageTimeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class ManageTimeTest extends AppTestBase {
    /**
     * Short aliases for the view ids that the helpers and assertions pass around.
     */
    static final int SLOTS = R.id.recyclerViewTimeSlots, HOURS = R.id.recyclerViewConsultationHours,
            DAYS = R.id.recyclerViewWeeklyOffDays, START = R.id.startTimeConsultationHour,
            END = R.id.endTimeConsultationHour, ACTION = R.id.consultationBtn;
    /**
     * The seeded hours are two rows. Only the last row shows the plus (add) icon, and the rows
     * before it show the minus (remove) icon.
     */
    static final String SEEDED = "09:00 AM-01:00 PM -, 03:00 PM-06:00 PM +";
    ManageTimeActivity screen;

    @Test
    public void manageTimeShowsEditsSavesAndReopensTheDoctorsHours() {
        open(SEEDED);
        assertEquals("30 min", selected(SLOTS));
        assertEquals("Sat Sun", selected(DAYS));
        // Position 4 of the slot list holds 45 min, and tapping it replaces the seeded 30 min.
        // Tapping the off day at position 5 deselects one of the two selected days, leaving only
        // Sun.
        tap(SLOTS, 4, R.id.appointmentTimeMainLayout);
        tap(DAYS, 5, R.id.weeklyOffDaysMainLayout);
        assertEquals("45 min|Sun", selected(SLOTS) + "|" + selected(DAYS));
        // Tapping the plus on the last row appends an empty row and turns the old last row's icon
        // into a minus. Traced, the expected string is the seeded rows, both with "-", followed by
        // ", - +": empty start, empty end and a plus.
        tap(HOURS, 1, ACTION);
        assertEquals(SEEDED.replace("+", "-") + ", - +", hours());
        // Sets the new row to 19:00 and 20:30, which the row shows as 07:00 PM and 08:30 PM.
        pick(2, START, 19, 0);
        pick(2, END, 20, 30);
        // Removing row 0 drops the morning row, leaving the afternoon row and the new evening row.
        tap(HOURS, 0, ACTION);
        assertEquals("03:00 PM-06:00 PM -, 07:00 PM-08:30 PM +", hours());

        // Saving shows a success dialog, and its OK button finishes the activity.
        screen.findViewById(R.id.update).performClick();
        settle(() -> "Time updated successfully".equals(message()));
        ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();
        settle(screen::isFinishing);
        // A fresh activity that shows the edited rows, slot and off day proves the server stored
        // all three.
        open("03:00 PM-06:00 PM -, 07:00 PM-08:30 PM +");
        assertEquals("45 min|Sun", selected(SLOTS) + "|" + selected(DAYS));
    }

    @Test
    public void saveChecksTheSlotThenEachRowsTimesThenShowsTheServersRefusal() {
        open(SEEDED);
        // Position 3 is the slot that is already selected, so tapping it clears the selection, as
        // the empty string confirms.
        tap(SLOTS, 3, R.id.appointmentTimeMainLayout);
        assertEquals("", selected(SLOTS));
        assertEquals("Please select time slot", save());
        tap(SLOTS, 3, R.id.appointmentTimeMainLayout);
        // The added row has neither time set, so the screen reports the consultation hours as
        // missing.
        tap(HOURS, 1, ACTION);
        assertEquals("Please select consultation hours", save());
        // With only the end set, the message asks for the start time. Setting a start later than
        // the end passes on the device and is refused by the server below.
        pick(2, END, 17, 0);
        assertEquals("Please select start time", save());
        pick(2, START, 18, 0);
        tap(HOURS, 2, ACTION);
        pick(3, START, 19, 0);
        assertEquals("Please select end time", save());
        pick(3, END, 20, 0);
        save();
        // String.valueOf turns a message that is still null into "null", so startsWith does not
        // throw while the reply is pending.
        settle(() -> String.valueOf(message()).startsWith("Consultation hours 06:00 PM - 05:00 PM must end"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aSecondQuickTapBeforeTheListIsRedrawnIsIgnored() {
        open(SEEDED);
        // The same item view is held and clicked twice before any rebind. A second accepted tap
        // would toggle the slot off again, or remove a second row.
        View slot = ((RecyclerView) screen.findViewById(SLOTS)).findViewHolderForAdapterPosition(4).itemView;
        slot.performClick();
        slot.performClick();
        settle(() -> true);
        assertEquals("45 min", selected(SLOTS));

        View remove = ((RecyclerView) screen.findViewById(HOURS)).getChildAt(0).findViewById(ACTION);
        remove.performClick();
        remove.performClick();
        settle(() -> true);
        assertEquals("03:00 PM-06:00 PM +", hours());
    }

    /**
     * The id is committed before the activity is created. Waiting for the exact hours string means
     * the server's reply has been bound.
     */
    void open(String hours) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("id", "1").commit();
        screen = Robolectric.buildActivity(ManageTimeActivity.class).setup().get();
        settle(() -> hours().equals(hours));
    }

    /**
     * The lookup is by adapter position, so that position must already be laid out or
     * findViewHolderForAdapterPosition returns null.
     */
    void tap(int list, int position, int view) {
        ((RecyclerView) screen.findViewById(list)).findViewHolderForAdapterPosition(position).itemView
                .findViewById(view).performClick();
        settle(() -> true);
    }

    /** Sets a row's start or end time through the time picker the row opens. */
    void pick(int row, int view, int hour, int minute) {
        tap(HOURS, row, view);
        // The tap on a time field opens a TimePickerDialog. Setting its time and pressing the
        // positive button has the same effect as a user's choice.
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(BUTTON_POSITIVE).performClick();
        settle(() -> true);
    }

    /**
     * The message is read right after the click. That catches validation messages shown straight
     * away, while callers settle separately on server replies.
     */
    String save() {
        screen.findViewById(R.id.update).performClick();
        return message();
    }

    /** The cells of a list shown selected (white text). */
    String selected(int list) {
        // Only laid-out children are checked, and in each one only its first child, so cells
        // scrolled out of view are not reported. Each match adds a leading space, which trim
        // removes at the end.
        StringBuilder cells = new StringBuilder();
        RecyclerView view = screen.findViewById(list);
        for (int i = 0; i < view.getChildCount(); i++) {
            TextView cell = (TextView) ((ViewGroup) view.getChildAt(i)).getChildAt(0);
            if (cell.getCurrentTextColor() == Color.WHITE) cells.append(' ').append(cell.getText());
        }
        return cells.toString().trim();
    }

    /** The consultation-hours rows as "start-end" and their add (+) or remove (-) icon, comma separated. */
    String hours() {
        // A row showing 09:00 AM and 01:00 PM with a minus icon yields "09:00 AM-01:00 PM -". The
        // rows are joined with ", ".
        StringBuilder rows = new StringBuilder();
        RecyclerView view = screen.findViewById(HOURS);
        for (int i = 0; i < view.getChildCount(); i++) {
            rows.append(i > 0 ? ", " : "").append(((TextView) view.getChildAt(i).findViewById(START)).getText())
                    .append('-').append(((TextView) view.getChildAt(i).findViewById(END)).getText())
                    .append(shadowOf(view.getChildAt(i).findViewById(ACTION).getBackground()).getCreatedFromResId()
                            == R.drawable.ic_plus_button ? " +" : " -");
        }
        return rows.toString();
    }
}
