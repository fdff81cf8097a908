// Stand-in for the kizitonwose CalendarView 1.x library's DayBinder: that library is not served by
// any registry this build can use.
package com.kizitonwose.calendarview.ui;

import android.view.View;

import com.kizitonwose.calendarview.model.CalendarDay;

/**
 * Makes and fills the calendar's day cells.
 */
public interface DayBinder<T extends ViewContainer> {
    /** Returns the holder for a day cell view just inflated from the day layout. */
    T create(View view);

    /** Shows {@code day} in the cell of {@code container}, which {@link #create} made. */
    void bind(T container, CalendarDay day);
}
