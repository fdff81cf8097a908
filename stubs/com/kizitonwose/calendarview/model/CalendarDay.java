// Stand-in for the kizitonwose CalendarView 1.x library's CalendarDay: that library is not served
// by any registry this build can use.
package com.kizitonwose.calendarview.model;

import java.time.LocalDate;

/**
 * One day cell of the calendar: its date and which month the date belongs to.
 */
public final class CalendarDay {
    private final LocalDate date;

    private final DayOwner owner;

    public CalendarDay(LocalDate date, DayOwner owner) {
        this.date = date;
        this.owner = owner;
    }

    /** The cell's date. */
    public LocalDate getDate() {
        return date;
    }

    /** THIS_MONTH for a date of the shown month, else the neighbouring month it belongs to. */
    public DayOwner getOwner() {
        return owner;
    }
}
