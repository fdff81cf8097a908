/*
 * Lets a swipe-to-refresh on the prescription screen fetch the prescription again, by calling a
 * static method of PrescriptionDetailActivity with the activity this listener was built with.
 */
package app.ui.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selvatia.activity.PrescriptionDetailActivity;

import app.binding.PrescriptionEditLayoutBinding;

public final class PrescriptionDetailRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final PrescriptionDetailActivity activity;

    /**
     * Only the activity is stored; the binding parameter is not kept.
     */
    public PrescriptionDetailRefreshListener(PrescriptionEditLayoutBinding binding, PrescriptionDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Each swipe-to-refresh calls PrescriptionDetailActivity.requestPrescription. The refresh
     * indicator is not stopped here.
     */
    @Override
    public final void onRefresh() {
        PrescriptionDetailActivity.requestPrescription(this.activity);
    }
}
