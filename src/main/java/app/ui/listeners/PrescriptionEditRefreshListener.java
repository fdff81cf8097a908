/*
 * Swipe-to-refresh listener that hands each pull on the prescription edit screen to
 * PrescriptionEditActivity's static reloadPrescription, passing the activity captured at
 * construction.
 */
package app.ui.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selvatia.activity.PrescriptionEditActivity;

import app.binding.PrescriptionEditViews;

public final class PrescriptionEditRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Activity reference held for the listener's lifetime and passed to every reload.
     */
    public final PrescriptionEditActivity activity;

    public PrescriptionEditRefreshListener(PrescriptionEditViews binding, PrescriptionEditActivity activity) {
        this.activity = activity;
    }

    /**
     * Each pull-to-refresh calls PrescriptionEditActivity.reloadPrescription. The refresh spinner is not
     * stopped here.
     */
    @Override
    public final void onRefresh() {
        PrescriptionEditActivity.reloadPrescription(this.activity);
    }
}
