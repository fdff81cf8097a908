// Stand-in for the kizitonwose CalendarView 1.x library's ViewContainer: that library is not served
// by any registry this build can use.
package com.kizitonwose.calendarview.ui;

import android.view.View;

/**
 * Holds one inflated calendar cell or header view; binders extend it to keep their child views.
 */
public class ViewContainer {
    private final View view;

    public ViewContainer(View view) {
        this.view = view;
    }

    /** The held view; the calendar view lays it out. */
    public View getView() {
        return view;
    }
}
