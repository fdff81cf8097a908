/*
 * Configures the calendar view. It builds a window of months around the given month, takes its
 * first day of week from the weeks array, and scrolls to the given month.
 */
package app.ui.listeners;

import com.selvatia.activity.CalenderActivity;
import com.kizitonwose.calendarview.CalendarView;

import app.ViewIds;

import java.time.DayOfWeek;
import java.time.YearMonth;
import java.util.NoSuchElementException;

public final class CalendarSetupRunnable implements Runnable {
  public final CalenderActivity activity;
  public final YearMonth month;
  public final DayOfWeek[] weeks;

  public CalendarSetupRunnable(CalenderActivity activity, YearMonth month, DayOfWeek[] weeks) {
    this.activity = activity;
    this.month = month;
    this.weeks = weeks;
  }

  @Override
  public final void run() {
    CalendarView c = (CalendarView) activity.findCachedViewById(ViewIds.exThreeCalendar);
    // Ten months on each side of the given month gives a 21-month range.
    YearMonth startMonth = month.minusMonths(10);
    YearMonth endMonth = month.plusMonths(10);
    // An empty weeks array throws before setup. Otherwise element 0 is used as the first day of
    // the week.
    if (weeks.length == 0) {
      throw new NoSuchElementException("Array is empty.");
    }
    c.setup(startMonth, endMonth, weeks[0]);
    YearMonth currentMonth = month;
    // Scrolling comes after setup, since the month must lie in the range just set up.
    c.scrollToMonth(currentMonth);
  }
}
