/*
 * Holds one day cell of the calendar. The constructor finds the day text and dot views, wraps them
 * in a HeaderBinding and installs a click listener. The day field is not set here: the calendar's
 * day binder has to assign it before the cell can be tapped, because the listener reads it. A tap
 * on a day of the shown month stores it as the selected date on the activity and then reloads
 * appointments.
 */
package app.ui.listeners;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kizitonwose.calendarview.model.CalendarDay;
import com.kizitonwose.calendarview.model.DayOwner;
import com.kizitonwose.calendarview.ui.ViewContainer;
import com.selvatia.R;
import com.selvatia.activity.CalenderActivity;

import app.binding.HeaderBinding;

public final class CalendarDayViewHolder extends ViewContainer {
    public CalendarDay day;
    public final CalenderActivity calenderActivity;
    public final HeaderBinding binding;

    public CalendarDayViewHolder(CalenderActivity calenderActivity, View view) {
        super(view);
        this.calenderActivity = calenderActivity;
        // missingId tracks the view looked up last, so the exception below names whichever of the
        // two IDs was not found.
        int missingId = R.id.exThreeDayText;
        TextView dayText = (TextView) view.findViewById(R.id.exThreeDayText);
        if (dayText != null) {
            missingId = R.id.exThreeDotView;
            View dotView = view.findViewById(R.id.exThreeDotView);
            if (dotView != null) {
                this.binding = new HeaderBinding((FrameLayout) view, dayText, dotView);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        CalendarDay day = CalendarDayViewHolder.this.day;
                        // Only days of the shown month can be selected
                        if (day.getOwner() == DayOwner.THIS_MONTH) {
                            CalenderActivity.setSelectedDate(CalendarDayViewHolder.this.calenderActivity, day.getDate());
                            Log.e(CalendarDayViewHolder.this.calenderActivity.tag, "Will be set when this container is bound.--->callGetAppointmentApi()");
                            CalendarDayViewHolder.this.calenderActivity.callGetAppointmentApi();
                        }
                    }
                });
                return;
            }
        }
        // Reached only when either view is absent, since the cell needs both.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
