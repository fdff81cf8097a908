// Stand-in for the kizitonwose CalendarView 1.x library's ViewContainer, under the obfuscated name
// the app calls (j.e.a.e.k_2): that library is not served by any registry this build can use.
package j.e.a.e;

import android.view.View;

/**
 * Holds one inflated calendar cell or header view; binders extend it to keep their child views.
 */
public class k_2 {
    /** The held view; the calendar view lays it out. */
    public final View view;

    public k_2(View view) {
        this.view = view;
    }
}
