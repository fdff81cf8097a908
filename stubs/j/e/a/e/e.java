// Stand-in for the kizitonwose CalendarView 1.x library's DayBinder, under the obfuscated name the
// app calls (j.e.a.e.e): that library is not served by any registry this build can use.
package j.e.a.e;

import android.view.View;

/**
 * Makes and fills the calendar's day cells.
 */
public interface e {
    /** Returns the holder for a day cell view just inflated from the day layout. */
    k_2 a(View view);

    /** Shows {@code day} in the cell of {@code container}, which {@link #a} made. */
    void b(k_2 container, j.e.a.d.a day);
}
