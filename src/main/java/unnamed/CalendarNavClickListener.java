/*
 * Handles the month navigation buttons and the "today" button on a CalenderActivity, with the
 * integer mode choosing the action. Mode 0 hands off to the activity's static goToToday. Modes 1
 * and 2 scroll the calendar view one month forward or back from the first visible month. They then
 * rebuild the activity's monthLabel from selectedDate, shifted the same way, and call
 * refreshCalendar. The activity is stored as Object and cast on each use, so it must be a
 * CalenderActivity; any other mode ends in a NullPointerException.
 */
package unnamed;

import android.view.View;

import com.kizitonwose.calendarview.CalendarView;
import com.kizitonwose.calendarview.model.CalendarMonth;
import com.selvatia.R;
import com.selvatia.activity.CalenderActivity;

import app.ui.helpers.AppUtils;

import java.text.ParseException;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.Calendar;
import java.util.Objects;

public final class CalendarNavClickListener implements View.OnClickListener {
    /**
     * Mode 0 jumps to today, 1 moves to the next month and 2 moves to the previous month.
     */
    public final int mode;
    public final Object activity;

    @Override
    public final void onClick(View v) {
        int i = mode;
        LocalDate localDate;
        if (i != 0) {
            String label = "";
            if (i != 1) {
                if (i != 2) {
                    // throw null raises a NullPointerException, so a mode outside 0 to 2 fails on
                    // the first click.
                    throw null;
                }
                // findFirstVisibleMonth can return null, and then the scroll is skipped while the
                // label and refresh steps still run.
                CalendarMonth valueOf = ((CalendarView) ((CalenderActivity)
                        activity).findCachedViewById(R.id.exThreeCalendar)).findFirstVisibleMonth();
                if (valueOf != null) {
                    // YearMonth handles the year rollover, so January 2024 scrolls to December
                    // 2023.
                    YearMonth previousMonth = valueOf.getYearMonth().minusMonths(1L);
                    ((CalendarView) ((CalenderActivity) activity).
                            findCachedViewById(R.id.exThreeCalendar)).
                            smoothScrollToMonth(previousMonth);
                }
                // The label follows selectedDate, not the visible month the scroll used; with no
                // selected date, monthLabel keeps its old value.
                localDate = ((CalenderActivity) activity).selectedDate;
                if (localDate != null) {
                    int valueOf2 = localDate.getMonthValue();
                    CalenderActivity calenderActivity = (CalenderActivity) activity;
                    String valueOf3 = String.valueOf(valueOf2);
                    localDate = ((CalenderActivity) activity).selectedDate;
                    String valueOf9 = String.valueOf(localDate == null ? null : localDate.getYear());

                    // label of the month before the selected one
                    Calendar calendar = Calendar.getInstance();
                    try {
                        // The month is not zero-padded, so 15 March 2024 yields "2024-3-01".
                        // requireNonNull turns a null parse result into a NullPointerException
                        // rather than a ParseException.
                        calendar.setTime(Objects.requireNonNull(AppUtils.dateParseFormat.parse(valueOf9 + "-" + valueOf3 + "-01")));
                        // Calendar.add rolls the year back too, so the "2024-1-01" string becomes
                        // December 2023 before formatting.
                        calendar.add(Calendar.MONTH, -1);
                        label = AppUtils.monthLabelFormat.format(calendar.getTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // If parsing failed, label is still the empty string and the activity's
                    // monthLabel is cleared.
                    calenderActivity.monthLabel = label;
                }
                ((CalenderActivity) activity).refreshCalendar();
            } else {
                CalendarMonth calendarMonthState = ((CalendarView) ((CalenderActivity)
                        activity).findCachedViewById(R.id.exThreeCalendar)).findFirstVisibleMonth();
                if (calendarMonthState != null) {
                    ((CalendarView) ((CalenderActivity) activity).
                            findCachedViewById(R.id.exThreeCalendar)).smoothScrollToMonth(calendarMonthState.getYearMonth().plusMonths(1L));
                }
                localDate = ((CalenderActivity) activity).selectedDate;
                if (localDate != null) {
                    int valueOf4 = localDate.getMonthValue();
                    CalenderActivity calenderActivity2 = (CalenderActivity) activity;
                    String valueOf5 = String.valueOf(valueOf4);
                    localDate = ((CalenderActivity) activity).selectedDate;
                    String valueOf6 = String.valueOf(localDate == null ? null : localDate.getYear());

                    // label of the month after the selected one
                    Calendar calendar = Calendar.getInstance();
                    try {
                        // For 10 December 2024 this parses "2024-12-01", and the add below moves
                        // it to January 2025.
                        calendar.setTime(Objects.requireNonNull(AppUtils.dateParseFormat.parse(valueOf6 + "-" + valueOf5 + "-01")));
                        calendar.add(Calendar.MONTH, 1);
                        label = AppUtils.monthLabelFormat.format(calendar.getTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    calenderActivity2.monthLabel = label;
                }
                ((CalenderActivity) activity).refreshCalendar();
            }
        } else {
            // Mode 0 delegates to the activity's static helper and skips the label and refresh
            // steps.
            CalenderActivity.goToToday((CalenderActivity) activity);
        }
    }

    public CalendarNavClickListener(int mode, Object activity) {
        this.mode = mode;
        this.activity = activity;
    }
}
