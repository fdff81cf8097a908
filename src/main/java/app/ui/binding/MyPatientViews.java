/*
 * Holds the patient list screen's views: root, a loader shown at the bottom, empty-state text, the
 * patient list and its pull-to-refresh wrapper. Unlike PrescriptionAppointmentBinding it keeps no
 * back control. The constructor stores arguments as given, without lookups or null checks.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class MyPatientViews {
  public final RelativeLayout root;

  public final RelativeLayout bottomLoader;

  public final TextView noDataFound;

  public final RecyclerView recyclerViewPatientList;

  public final SwipeRefreshLayout swipeToRefresh;

  /**
   * backPress and toolbar are accepted but not kept. bottomLoader and toolbar are both
   * RelativeLayout, so argument order is the only guard against a swap.
   */
  public MyPatientViews(RelativeLayout root, LinearLayout backPress, RelativeLayout bottomLoader,
      TextView noDataFound, RecyclerView recyclerViewPatientList,
      SwipeRefreshLayout swipeToRefresh, RelativeLayout toolbar) {
    this.root = root;
    this.bottomLoader = bottomLoader;
    this.noDataFound = noDataFound;
    this.recyclerViewPatientList = recyclerViewPatientList;
    this.swipeToRefresh = swipeToRefresh;
  }
}
