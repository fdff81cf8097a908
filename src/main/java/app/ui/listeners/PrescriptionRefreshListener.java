/*
 * Holds only the activity reference and passes the same flags, true and false, on every refresh.
 * This follows the pattern of the patient-list refresh listener.
 */
package app.ui.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.binding.PrescriptionAppointmentBinding;
import com.selvatia.activity.PrescriptionAppointmentActivity;

/**
 * Swipe-to-refresh handler that reloads appointments through
 * PrescriptionAppointmentActivity.requestAppointments. The binding argument is not kept.
 */
public final class PrescriptionRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final PrescriptionAppointmentActivity activity;

    public PrescriptionRefreshListener(PrescriptionAppointmentBinding binding, PrescriptionAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        PrescriptionAppointmentActivity.requestAppointments(activity, true, false);
    }
}
