// Stand-in for the kizitonwose CalendarView 1.x library's MonthHeaderFooterBinder: that library is
// not served by any registry this build can use.
package com.kizitonwose.calendarview.ui;

import android.view.View;

import com.kizitonwose.calendarview.model.CalendarMonth;

/**
 * Makes and fills the calendar's month header.
 */
public interface MonthHeaderFooterBinder<T extends ViewContainer> {
    /** Returns the holder for a header view just inflated from the month header layout. */
    T create(View view);

    /** Shows {@code month} in the header of {@code container}, which {@link #create} made. */
    void bind(T container, CalendarMonth month);
}
