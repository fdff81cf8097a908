/*
 * Kotlin function object run for a calendar month. It puts the formatted year-month into the title
 * view and loads appointments from that month's first day.
 */
package app.ui.listeners;

import android.widget.TextView;

import app.ViewIds;

import com.kizitonwose.calendarview.model.CalendarMonth;
import com.selvatia.activity.CalenderActivity;

import java.time.LocalDate;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CalendarMonthHandler extends Lambda<Unit> implements Function1<CalendarMonth, Unit> {
  public final CalenderActivity activity;

  public CalendarMonthHandler(CalenderActivity activity) {
    // The arity of 1 matches the single CalendarMonth argument of Function1.
    super(1);
    this.activity = activity;
  }

  @Override
  public Unit invoke(CalendarMonth it) {
    TextView calenderTitle = (TextView) this.activity.findCachedViewById(ViewIds.calenderTitle);
    calenderTitle.setText(this.activity.monthFormatter.format(it.getYearMonth()));
    CalenderActivity activity = this.activity;
    // atDay(1) turns the year-month into its first day, so every month loads from day 1 whichever
    // day is current.
    LocalDate deterministicTemplate = it.getYearMonth().atDay(1);
    CalenderActivity.loadAppointments(activity, deterministicTemplate);
    // Function1 with a Unit result must return Unit.INSTANCE.
    return Unit.INSTANCE;
  }
}
