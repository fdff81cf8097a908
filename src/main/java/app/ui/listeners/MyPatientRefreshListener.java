/*
 * Reloads the patient list on a swipe-to-refresh by calling the activity's static reloadPatients
 * with the flags true and false. The binding argument is not kept.
 */
package app.ui.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.binding.MyPatientViews;
import com.selvatia.activity.MyPatientActivity;

public final class MyPatientRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MyPatientActivity activity;

    public MyPatientRefreshListener(MyPatientViews binding, MyPatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        MyPatientActivity.reloadPatients(activity, true, false);
    }
}
