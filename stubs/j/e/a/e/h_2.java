// Stand-in for the kizitonwose CalendarView 1.x library's MonthHeaderFooterBinder, under the
// obfuscated name the app calls (j.e.a.e.h_2): that library is not served by any registry this
// build can use.
package j.e.a.e;

import android.view.View;

/**
 * Makes and fills the calendar's month header.
 */
public interface h_2 {
    /** Returns the holder for a header view just inflated from the month header layout. */
    k_2 a(View view);

    /** Shows {@code month} in the header of {@code container}, which {@link #a} made. */
    void b(k_2 container, j.e.a.d.b month);
}
