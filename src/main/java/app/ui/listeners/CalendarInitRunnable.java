/*
 * Initial load for the calendar screen. It loads appointments for the activity's today date, logs
 * that step, then asks the activity to call the appointments API.
 */
package app.ui.listeners;

import android.util.Log;

import com.selvatia.activity.CalenderActivity;

public final class CalendarInitRunnable implements Runnable {
  public final CalenderActivity activity;

  public CalendarInitRunnable(CalenderActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    // The local load for today runs before the API call is started.
    CalenderActivity.loadAppointments(this.activity, this.activity.today);
    Log.e(this.activity.tag, "Today's events initially.--->callGetAppointmentApi()");
    this.activity.callGetAppointmentApi();
  }
}
