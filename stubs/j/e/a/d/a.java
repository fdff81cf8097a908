// Stand-in for the kizitonwose CalendarView 1.x library's CalendarDay, under the obfuscated name
// the app calls (j.e.a.d.a): that library is not served by any registry this build can use.
package j.e.a.d;

import java.time.LocalDate;

/**
 * One day cell of the calendar: its date and which month the date belongs to.
 */
public final class a {
    /** The cell's date. */
    public final LocalDate e_2;

    /** THIS_MONTH for a date of the shown month, else the neighbouring month it belongs to. */
    public final c f;

    public a(LocalDate date, c owner) {
        this.e_2 = date;
        this.f = owner;
    }
}
