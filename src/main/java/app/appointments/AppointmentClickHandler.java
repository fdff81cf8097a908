/*
 * Opens the patient detail screen for a tapped appointment row, passing that row's id under
 * "appt_id" and using request code 7, which AppointmentsFragment.onActivityResult answers by
 * reloading the list.
 */
package app.appointments;

import android.content.Intent;

import app.binding.RefreshListBinding;
import app.ui.listener.ItemClickListener;

import com.selvatia.activity.PatientDetailActivity;
import com.selvatia.model.DataDoctorListModel;

import java.util.ArrayList;

public final class AppointmentClickHandler implements ItemClickListener {
  @Override
  public void onItemClick(int position, String tag) {
    Intent intent = new Intent(this.fragment.activity, PatientDetailActivity.class);
    intent.putExtra("appt_id", ((DataDoctorListModel) this.items.get(position)).getId());
    this.fragment.startActivityForResult(intent, 7);
  }

  /**
   * The binding argument is not kept; items is the same list the adapter shows.
   */
  public AppointmentClickHandler(ArrayList items, RefreshListBinding binding, AppointmentsFragment fragment) {
    this.items = items;
    this.fragment = fragment;
  }
  public final ArrayList items;
  public final AppointmentsFragment fragment;
}
