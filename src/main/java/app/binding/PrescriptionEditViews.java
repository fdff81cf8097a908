/*
 * Holds the prescription edit screen's views in six final fields. It has the same shape as
 * PrescriptionEditLayoutBinding minus the list and the update button, and its constructor stores
 * the arguments without lookups or null checks.
 */
package app.binding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Views of the prescription edit screen (activity_prescription_edit).
 */
public final class PrescriptionEditViews {
  public final RelativeLayout root;

  public final LinearLayout backPress;

  public final LinearLayout edit;

  public final TextView noDataFound;

  public final EditText prescription;

  public final SwipeRefreshLayout swipeToRefresh;

  /**
   * recyclerView and toolbar are accepted but not kept.
   */
  public PrescriptionEditViews(RelativeLayout root, LinearLayout backPress, LinearLayout edit,
      TextView noDataFound, EditText prescription, RecyclerView recyclerView,
      SwipeRefreshLayout swipeToRefresh, RelativeLayout toolbar) {
    this.root = root;
    this.backPress = backPress;
    this.edit = edit;
    this.noDataFound = noDataFound;
    this.prescription = prescription;
    this.swipeToRefresh = swipeToRefresh;
  }
}
