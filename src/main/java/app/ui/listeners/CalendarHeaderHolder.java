/*
 * Wraps a calendar header view and checks, when built, that its legend layout and all seven legend
 * texts exist. A missing one fails at once with a NullPointerException that names the resource.
 * Only the legend layout is kept for callers.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.kizitonwose.calendarview.ui.ViewContainer;
import com.selvatia.R;


public final class CalendarHeaderHolder extends ViewContainer {
    public final LinearLayout legendLayout;

    public CalendarHeaderHolder(View view) {
        super(view);
        View legendView = view.findViewById(R.id.legendLayout);
        // Resolving the resource name puts a readable id name in the error, not a bare number.
        if (legendView == null) {
            String resourceName = view.getResources().getResourceName(R.id.legendLayout);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        LinearLayout legendLayout2 = (LinearLayout) legendView;
        // Every legend text has to be present inside the legend layout
        int[] legendTextIds = {
                R.id.legendText1,
                R.id.legendText2,
                R.id.legendText3,
                R.id.legendText4,
                R.id.legendText5,
                R.id.legendText6,
                R.id.legendText7
        };
        // The lookup starts from the legend view, so a legend text placed elsewhere in the header
        // still fails the check.
        for (int legendTextId : legendTextIds) {
            if (legendView.findViewById(legendTextId) == null) {
                String resourceName = legendView.getResources().getResourceName(legendTextId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        // The header root is expected to be a FrameLayout
        FrameLayout root = (FrameLayout) view;
        this.legendLayout = legendLayout2;
    }
}
