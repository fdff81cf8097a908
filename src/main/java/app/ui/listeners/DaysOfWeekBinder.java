/*
 * Month header binder for the calendar that fills the week legend with short, upper-case English
 * day names in a fixed color. Each header view has its children filled only once, and child i gets
 * the name of daysOfWeek[i], so the array's order sets the legend's order.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.kizitonwose.calendarview.model.CalendarMonth;
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder;
import com.selvatia.R;

import java.time.DayOfWeek;
import java.time.format.TextStyle;
import java.util.Locale;

import kotlin.jvm.functions.Function1;

public final class DaysOfWeekBinder implements MonthHeaderFooterBinder<CalendarHeaderHolder> {
    public final DayOfWeek[] daysOfWeek;

    @Override
    public CalendarHeaderHolder create(View view) {
        return new CalendarHeaderHolder(view);
    }

    @Override
    public void bind(CalendarHeaderHolder container, CalendarMonth month) {
        // The legend is filled only once per header view
        if (container.legendLayout.getTag() == null) {
            // Tagging the layout with the month marks it as filled, so a recycled header bound for
            // another month keeps its labels untouched.
            container.legendLayout.setTag(month.getYearMonth());
            LinearLayout legendLayout = container.legendLayout;
            Function1<View, TextView> transform = ViewToTextFunction.INSTANCE;
            int index = 0;
            // The array must have at least as many entries as the layout has children, or indexing
            // it fails.
            while (index < legendLayout.getChildCount()) {
                TextView textView = transform.invoke(legendLayout.getChildAt(index));
                String displayName = daysOfWeek[index].getDisplayName(TextStyle.SHORT, Locale.ENGLISH);
                // For example MONDAY gives "Mon", which is shown as "MON".
                String upperName = displayName.toUpperCase(Locale.ENGLISH);
                textView.setText(upperName);
                textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.very_light_pink));
                index++;
            }
        }
    }

    public DaysOfWeekBinder(DayOfWeek[] daysOfWeek) {
        this.daysOfWeek = daysOfWeek;
    }
}
