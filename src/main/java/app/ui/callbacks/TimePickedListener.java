/*
 * Called once for each time the user confirms in TimePickerDialog, with the text that dialog
 * formats.
 */
package app.ui.callbacks;

/**
 * Receives the time picked in TimePickerDialog, formatted as that dialog formats it.
 */
public interface TimePickedListener {
    void onTimePicked(String time);
}
