/*
 * Loads the next page of patients whenever a scroll state change finds that the list cannot scroll
 * further down.
 */
package app.ui.listeners;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.MyPatientViews;
import com.selvatia.activity.MyPatientActivity;

public final class MyPatientScrollListener extends RecyclerView.OnScrollListener {
    public final MyPatientActivity activity;

    public MyPatientScrollListener(MyPatientViews binding, MyPatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int state) {
        if (!recyclerView.canScrollVertically(1)) {
            MyPatientActivity current = activity;
            if (!(current.isLoading || current.endReached)) {
                // isLoading is set before the load starts, so later scroll events skip the load
                // while this one runs. endReached stops loading entirely once it is true.
                current.isLoading = true;
                current.loadPatients(false, false);
            }
        }
    }
}
