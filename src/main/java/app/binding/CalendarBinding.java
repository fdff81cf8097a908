/*
 * Holds the views of the calendar screen, each set once by the constructor and exposed as a public
 * final field.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.kizitonwose.calendarview.CalendarView;

/**
 * Views of the calendar screen. The month title and the tool bar are taken but not kept: the
 * title is reached by id, like the calendar itself.
 */
public final class CalendarBinding {
  public final RelativeLayout root;

  /**
   * The back control is held as a TextView, not a button.
   */
  public final TextView backPress;

  public final FloatingActionButton eventAdd;

  public final CalendarView calendarView;

  /**
   * One of two separate lists on this screen; each needs its own adapter and layout manager to
   * show rows.
   */
  public final RecyclerView exThreeEvents;

  /**
   * The month navigation controls are layouts, so click listeners go on these layouts.
   */
  public final RelativeLayout nextMonth;

  public final TextView noDataFound;

  public final RelativeLayout previousMonth;

  public final RecyclerView recyclerViewAppointment;

  public final SwipeRefreshLayout swipeToRefresh;

  public final LinearLayout today;

  /**
   * Arguments bind by position, and several share a type, such as the three RelativeLayouts and
   * two RecyclerViews, so a swapped pair still compiles.
   */
  public CalendarBinding(RelativeLayout root, TextView backPress, TextView calenderTitle,
      RelativeLayout calenderToolbar, FloatingActionButton eventAdd,
      CalendarView calendarView, RecyclerView exThreeEvents, RelativeLayout nextMonth,
      TextView noDataFound, RelativeLayout previousMonth, RecyclerView recyclerViewAppointment,
      SwipeRefreshLayout swipeToRefresh, LinearLayout today) {
    this.root = root;
    this.backPress = backPress;
    this.eventAdd = eventAdd;
    this.calendarView = calendarView;
    this.exThreeEvents = exThreeEvents;
    this.nextMonth = nextMonth;
    this.noDataFound = noDataFound;
    this.previousMonth = previousMonth;
    this.recyclerViewAppointment = recyclerViewAppointment;
    this.swipeToRefresh = swipeToRefresh;
    this.today = today;
  }
}
