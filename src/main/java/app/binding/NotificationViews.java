/*
 * Holds the notification list screen's views: root, back control, empty-state text, the list and
 * its pull-to-refresh wrapper. The constructor stores each argument in the field of the same name,
 * without finding views or checking for null.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * All fields are final and public, so the views are fixed once the object is built.
 */
public final class NotificationViews {
  public final LinearLayout root;

  public final LinearLayout backPress;

  public final TextView noDataFound;

  public final RecyclerView recyclerViewNotification;

  public final SwipeRefreshLayout swipeToRefresh;

  /**
   * toolbar is accepted but not kept.
   */
  public NotificationViews(LinearLayout root, LinearLayout backPress, TextView noDataFound,
      RecyclerView recyclerViewNotification, SwipeRefreshLayout swipeToRefresh,
      RelativeLayout toolbar) {
    this.root = root;
    this.backPress = backPress;
    this.noDataFound = noDataFound;
    this.recyclerViewNotification = recyclerViewNotification;
    this.swipeToRefresh = swipeToRefresh;
  }
}
