package app.ui.listeners;

import android.content.DialogInterface;

import com.selvatia.activity.CalenderActivity;

public final class CalendarDialogListener implements DialogInterface.OnClickListener {
  public final CalendarHolder holder;
  public final CalenderActivity.Event month;

  public CalendarDialogListener(CalendarHolder holder, CalenderActivity.Event month) {
    this.holder = holder;
    this.month = month;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // which is not checked, so every button of the dialog selects the same appointment passed in.
    CalenderActivity.onDateSelected(holder.getCalenderActivity(), month);
  }
}
