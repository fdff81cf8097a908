// Stand-in for the kizitonwose CalendarView 1.x library's CalendarMonth: that library is not served
// by any registry this build can use.
package com.kizitonwose.calendarview.model;

import java.time.YearMonth;

/**
 * A month shown by the calendar.
 */
public final class CalendarMonth {
    private final YearMonth yearMonth;

    public CalendarMonth(YearMonth yearMonth) {
        this.yearMonth = yearMonth;
    }

    /** The month itself. */
    public YearMonth getYearMonth() {
        return yearMonth;
    }
}
