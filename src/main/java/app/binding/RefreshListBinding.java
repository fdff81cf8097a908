/*
 * Holds a pull-to-refresh list screen: the refresh layout, the list and the empty-state text.
 */
package app.binding;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListBinding {
  public final SwipeRefreshLayout root;

  public final TextView noDataFound;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeToRefresh;

  /**
   * AppointmentsFragment passes the same refresh layout as both root and swipeToRefresh.
   */
  public RefreshListBinding(SwipeRefreshLayout root, TextView noDataFound,
      RecyclerView recyclerView, SwipeRefreshLayout swipeToRefresh) {
    this.root = root;
    this.noDataFound = noDataFound;
    this.recyclerView = recyclerView;
    this.swipeToRefresh = swipeToRefresh;
  }
}
