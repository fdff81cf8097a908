/*
 * Three callbacks a consultation-hours row raises, each with the row's list position; taps on the
 * start and end time arrive through separate methods.
 */
package app.ui.listener;

/**
 * Row callbacks of the consultation-hours list.
 */
public interface ConsultationListener {
    void onStartTimeClick(int position);

    void onEndTimeClick(int position);

    /**
     * action is 1 on the last row (add a row) and 0 on every other row (remove it).
     */
    void onActionClick(int position, int action);
}
