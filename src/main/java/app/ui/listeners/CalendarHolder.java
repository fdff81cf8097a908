/*
 * Implements Kotlin's Function1, so Kotlin code can pass it where an (Event) -> Unit function is
 * expected. Each call opens an AlertDialog on the activity with a delete button and a cancel
 * button.
 */
package app.ui.listeners;

import androidx.appcompat.app.AlertDialog;

import com.selvatia.R;
import com.selvatia.activity.CalenderActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Tap handler of the calendar's day items: asks whether to delete the tapped item, and on the
 * positive button CalendarDialogListener hands it back to the activity.
 */
public final class CalendarHolder implements Function1<CalenderActivity.Event, Unit> {
    public final CalenderActivity calenderActivity;

    public CalendarHolder(CalenderActivity calenderActivity) {
        this.calenderActivity = calenderActivity;
    }

    public final CalenderActivity getCalenderActivity() {
        return calenderActivity;
    }

    @Override
    public Unit invoke(CalenderActivity.Event event) {
        // The cancel button has no listener, so it only closes the dialog; the tapped event
        // reaches the activity only through CalendarDialogListener.
        new AlertDialog.Builder(calenderActivity)
                .setMessage(R.string.calendar_delete_item)
                .setPositiveButton(R.string.calendar_delete, new CalendarDialogListener(this, event))
                .setNegativeButton(R.string.cancel, null)
                .show();
        // Unit.INSTANCE is the value a Kotlin function returning Unit produces.
        return Unit.INSTANCE;
    }
}
