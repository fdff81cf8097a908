/*
 * Handles taps on notification list rows. It opens the patient detail screen for the tapped
 * notification's appointment, passing its topic as the title.
 */
package app.ui.listeners;

import android.content.Intent;

import app.binding.NotificationViews;
import app.ui.listener.ItemClickListener;

import com.selvatia.activity.NotificationActivity;
import com.selvatia.activity.PatientDetailActivity;
import com.selvatia.model.DataNotificationModel;

import java.util.ArrayList;

public final class NotificationItemListener implements ItemClickListener {
  public final ArrayList items;
  public final NotificationActivity activity;

  public NotificationItemListener(ArrayList items, NotificationViews binding, NotificationActivity activity) {
    this.items = items;
    this.activity = activity;
  }

  @Override
  public void onItemClick(int position, String tag) {
    // The position indexes straight into items, and each element is cast to DataNotificationModel.
    String appointmentId = ((DataNotificationModel) items.get(position)).getAppointment_id();
    // A notification with no appointment id opens nothing, so the tap is ignored.
    if(appointmentId != null) {
      activity.startActivity(new Intent(activity.activity, PatientDetailActivity.class).putExtra("appt_id", appointmentId)
              .putExtra("title", ((DataNotificationModel) items.get(position)).getTopic()));
    }
  }
}
