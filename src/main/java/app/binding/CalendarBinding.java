package app.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.kizitonwose.calendarview.CalendarView;

/**
 * Keeps only five of the thirteen views passed in. The buttons, lists, FAB and the other layouts
 * are accepted and then dropped.
 */
public final class CalendarBinding {
  public final RelativeLayout root;

  public final TextView btnNextCal;

  public final CalendarView calendarView;

  public final TextView monthText;

  public final SwipeRefreshLayout swipeToRefresh;

  /**
   * Argument order must match exactly. Several neighbouring parameters share a type
   * (RelativeLayout, RecyclerView, TextView), so a swap still compiles.
   */
  public CalendarBinding(RelativeLayout root, TextView btnNextCal, TextView btnPreviousCal,
      RelativeLayout calendarLayout, FloatingActionButton fabAddEditAddress,
      CalendarView calendarView, RecyclerView listAddressTab, RelativeLayout noDataFound,
      TextView monthText, RelativeLayout parentLayout, RecyclerView recyclerViewAppointment,
      SwipeRefreshLayout swipeToRefresh, LinearLayout calendarContainer) {
    this.root = root;
    this.btnNextCal = btnNextCal;
    this.calendarView = calendarView;
    this.monthText = monthText;
    this.swipeToRefresh = swipeToRefresh;
  }
}
