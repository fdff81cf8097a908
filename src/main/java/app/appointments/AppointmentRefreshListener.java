/*
 * Forwards a pull-to-refresh gesture to the fragment, which sends the appointment request again;
 * the binding argument is not kept.
 */
package app.appointments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.RefreshListBinding;

public final class AppointmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  @Override
  public final void onRefresh() {
    fragment.loadAppointments();
  }

  public AppointmentRefreshListener(RefreshListBinding binding, AppointmentsFragment fragment) {
    this.fragment = fragment;
  }
  public final AppointmentsFragment fragment;
}
