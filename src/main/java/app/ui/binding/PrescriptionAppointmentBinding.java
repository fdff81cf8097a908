/*
 * Holds the appointment list screen's views: root, back control, bottom loader, empty-state text,
 * the appointment list and its pull-to-refresh wrapper. Its parameters match MyPatientViews slot
 * for slot, but here backPress is kept. Arguments are stored as given, with no lookups or null
 * checks.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class PrescriptionAppointmentBinding {
  public final RelativeLayout root;

  public final LinearLayout backPress;

  public final RelativeLayout bottomLoader;

  public final TextView noDataFound;

  public final RecyclerView recyclerViewAppointment;

  public final SwipeRefreshLayout swipeToRefresh;

  /**
   * toolbar is accepted but not kept. bottomLoader and toolbar are both RelativeLayout, so argument
   * order is the only guard against a swap.
   */
  public PrescriptionAppointmentBinding(RelativeLayout root, LinearLayout backPress,
      RelativeLayout bottomLoader, TextView noDataFound, RecyclerView recyclerViewAppointment,
      SwipeRefreshLayout swipeToRefresh, RelativeLayout toolbar) {
    this.root = root;
    this.backPress = backPress;
    this.bottomLoader = bottomLoader;
    this.noDataFound = noDataFound;
    this.recyclerViewAppointment = recyclerViewAppointment;
    this.swipeToRefresh = swipeToRefresh;
  }
}
