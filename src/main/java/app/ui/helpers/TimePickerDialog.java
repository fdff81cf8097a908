/*
 * Opens the platform time picker at a given or current time and hands the confirmed time on as
 * text. One SimpleDateFormat both parses the starting time and formats the picked one, so a value
 * the listener receives can be passed back to show. Only the hour and minute survive a round trip.
 */
package app.ui.helpers;

import android.content.Context;
import android.widget.TimePicker;

import app.ui.callbacks.TimePickedListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Shows the platform time picker and hands the picked time on as "hh:mm a" (e.g. "09:30 AM"), the
 * form the consultation-hours rows show and send. English AM/PM markers keep the value readable
 * by the server whatever the device language.
 */
public final class TimePickerDialog {
    public static final String TIME_FORMAT = "hh:mm a";

    public final TimePickedListener listener;

    public TimePickerDialog(TimePickedListener listener) {
        this.listener = listener;
    }

    /**
     * Starts from the given time, or from now when it is null or not in TIME_FORMAT.
     */
    public void show(Context context, String time) {
        // The same instance formats the picked time in the listener below, so parse and output
        // always use one pattern.
        final SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT, Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();
        if (time != null) {
            try {
                // "09:30 AM" parses to 09:30 on 1 January 1970 in the default time zone; only its
                // hour and minute are read below.
                Date date = format.parse(time);
                if (date != null) {
                    calendar.setTime(date);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // The last argument, false, opens the 12-hour picker, which matches the hh and a fields of
        // the format.
        new android.app.TimePickerDialog(context, new android.app.TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Starts from now, so date parts are today's; only hour and minute reach the
                // output, e.g. 21 and 5 give "09:05 PM".
                Calendar picked = Calendar.getInstance();
                picked.set(Calendar.HOUR_OF_DAY, hourOfDay);
                picked.set(Calendar.MINUTE, minute);
                listener.onTimePicked(format.format(picked.getTime()));
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false).show();
    }
}
