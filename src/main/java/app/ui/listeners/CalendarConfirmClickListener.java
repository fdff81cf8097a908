/*
 * Handles the confirm button of a calendar dialog with a text field: it hands the typed text to
 * the calendar activity, then empties the field.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.selvatia.activity.CalenderActivity;

import androidx.appcompat.widget.AppCompatEditText;

public final class CalendarConfirmClickListener implements DialogInterface.OnClickListener {
    public final CalenderActivity activity;
    public final AppCompatEditText input;

    public CalendarConfirmClickListener(CalenderActivity calenderActivity, AppCompatEditText inputField) {
        this.activity = calenderActivity;
        this.input = inputField;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i2) {
        // String.valueOf turns a null Editable into the text "null" instead of throwing.
        CalenderActivity.handleDialogInput(this.activity, String.valueOf(this.input.getText()));
        // The field is cleared only after the text has been handed off.
        this.input.setText("");
    }
}
