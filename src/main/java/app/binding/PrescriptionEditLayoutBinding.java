/*
 * Holds the prescription detail screen's views in final fields: root, back control, an edit
 * control, empty-state text, the prescription input, a list, its pull-to-refresh wrapper and the
 * update button. Unlike PrescriptionEditViews it keeps the RecyclerView and adds updateBtn.
 * Arguments are stored as given, without lookups or null checks.
 */
package app.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Views of the prescription detail screen (activity_prescription_detail).
 */
public final class PrescriptionEditLayoutBinding {
  public final RelativeLayout root;

  public final LinearLayout backPress;

  public final LinearLayout edit;

  public final TextView noDataFound;

  public final EditText prescription;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeToRefresh;

  public final Button updateBtn;

  /**
   * toolbar is accepted but not kept.
   */
  public PrescriptionEditLayoutBinding(RelativeLayout root, LinearLayout backPress,
      LinearLayout edit, TextView noDataFound, EditText prescription, RecyclerView recyclerView,
      SwipeRefreshLayout swipeToRefresh, RelativeLayout toolbar, Button updateBtn) {
    this.root = root;
    this.backPress = backPress;
    this.edit = edit;
    this.noDataFound = noDataFound;
    this.prescription = prescription;
    this.recyclerView = recyclerView;
    this.swipeToRefresh = swipeToRefresh;
    this.updateBtn = updateBtn;
  }
}
