// Stand-in for the kizitonwose CalendarView 1.x library's CalendarMonth, under the obfuscated name
// the app calls (j.e.a.d.b): that library is not served by any registry this build can use.
package j.e.a.d;

import java.time.YearMonth;

/**
 * A month shown by the calendar.
 */
public final class b {
    /** The year of the month. */
    public final int e_2;

    /** The month itself. */
    public final YearMonth f_3;

    public b(YearMonth yearMonth) {
        this.e_2 = yearMonth.getYear();
        this.f_3 = yearMonth;
    }
}
