package app.ui.listeners;

import android.content.DialogInterface;

import com.selvatia.activity.CalenderActivity;

public final class CalendarDialogListener implements DialogInterface.OnClickListener {
  public final CalendarHolder holder;
  public final CalenderActivity.Event event;

  public CalendarDialogListener(CalendarHolder holder, CalenderActivity.Event event) {
    this.holder = holder;
    this.event = event;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // Only the delete button carries this listener; it removes the tapped item.
    CalenderActivity.removeEvent(holder.getCalenderActivity(), event);
  }
}
