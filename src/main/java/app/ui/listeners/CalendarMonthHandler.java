package app.ui.listeners;

import android.widget.TextView;

import app.ViewIds;

import com.selvatia.activity.CalenderActivity;

import java.time.LocalDate;

public final class CalendarMonthHandler extends m.k.b.f implements m.k.a.a<j.e.a.d.b, m.g_2> {
  public final CalenderActivity activity;

  public CalendarMonthHandler(CalenderActivity activity) {
    super(1);
    this.activity = activity;
  }

  @Override
  public Object invoke(Object o) {
    j.e.a.d.b it = (j.e.a.d.b) o;
    TextView calenderTitle = (TextView) this.activity.findCachedViewById(ViewIds.calenderTitle);
    int index = it.e_2;
    LocalDate today = this.activity.today;
    today.getYear();
    // The title shows the month formatted by the activity's monthFormatter.
    calenderTitle.setText(this.activity.monthFormatter.format(it.f_3));
    CalenderActivity activity = this.activity;
    // Loads from day 1 of the shown month, e.g. June 2024 gives 2024-06-01.
    LocalDate deterministicTemplate = it.f_3.atDay(1);
    CalenderActivity.loadAppointments(activity, deterministicTemplate);
    return m.g_2.a;
  }
}
