/*
 * Draws each day cell of the calendar view. It reads today, selectedDate and eventsByDate from the
 * owning CalenderActivity to pick text colour, background and dot visibility. Days outside the
 * shown month get muted styling and never show a dot.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.kizitonwose.calendarview.model.CalendarDay;
import com.kizitonwose.calendarview.model.DayOwner;
import com.kizitonwose.calendarview.ui.DayBinder;
import com.selvatia.R;
import com.selvatia.activity.CalenderActivity;

import java.time.LocalDate;
import java.util.Collection;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CalendarDayBinder implements DayBinder<CalendarDayViewHolder> {
  public final CalenderActivity activity;

  public CalendarDayBinder(CalenderActivity activity) {
    this.activity = activity;
  }

  @Override
  public CalendarDayViewHolder create(View view) {
    return new CalendarDayViewHolder(activity, view);
  }

  @Override
  public void bind(CalendarDayViewHolder container, CalendarDay day) {
    // The holder records the day it is bound to, so later use of this holder refers to the day now
    // shown.
    container.day = day;
    TextView textView = container.binding.txtTitle;
    View dotView = container.binding.dotView;
    textView.setText(String.valueOf(day.getDate().getDayOfMonth()));
    // Each branch sets colour, background and visibility itself, so nothing left from an earlier
    // bind stays on the cell.
    if (day.getOwner() == DayOwner.THIS_MONTH) {
      textView.setVisibility(View.VISIBLE);
      LocalDate date = day.getDate();
      // areEqual is null-safe. Today is tested before the selected date, so when the selected date
      // is today the cell gets today's blue style.
      if (Intrinsics.areEqual(date, this.activity.today)) {
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.example_3_blue));
        textView.setBackgroundResource(R.drawable.calendar_selected_bg);
      } else if (Intrinsics.areEqual(date, this.activity.selectedDate)) {
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.example_3_white));
        textView.setBackgroundResource(R.drawable.calendar_today_bg);
      } else {
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.example_3_black));
        textView.setBackground(null);
        // A date with no entry in the map counts as an empty list. The dot is GONE for such a day
        // and VISIBLE when the list has at least one event.
        Collection events = this.activity.eventsByDate.get(day.getDate());
        if (events == null) {
          events = CollectionsKt.emptyList();
        }
        dotView.setVisibility(events.isEmpty() ? View.GONE : View.VISIBLE);
        // The early return stops the INVISIBLE below from overriding the dot state just chosen.
        return;
      }
    } else {
      textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.very_light_pink));
      textView.setBackground(null);
      textView.setVisibility(View.VISIBLE);
    }
    // Reached for today, for the selected day and for days of other months. INVISIBLE hides the
    // dot but keeps its space.
    dotView.setVisibility(View.INVISIBLE);
  }
}
