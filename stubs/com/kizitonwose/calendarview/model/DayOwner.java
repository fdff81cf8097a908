// Stand-in for the kizitonwose CalendarView 1.x library's DayOwner: that library is not served by
// any registry this build can use.
package com.kizitonwose.calendarview.model;

/**
 * Which month a day cell's date belongs to, seen from the month the calendar shows.
 */
public enum DayOwner {
    /** A date before the shown month, filling the first week. */
    PREVIOUS_MONTH,
    /** A date of the shown month. */
    THIS_MONTH,
    /** A date after the shown month, filling the last weeks. */
    NEXT_MONTH
}
