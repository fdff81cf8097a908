/*
 * Loads the next page of appointments whenever a scroll state change finds that the list cannot
 * scroll further down.
 */
package app.ui.listeners;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.PrescriptionAppointmentBinding;
import com.selvatia.activity.PrescriptionAppointmentActivity;

public final class PrescriptionScrollListener extends RecyclerView.OnScrollListener {
    public final PrescriptionAppointmentActivity activity;

    public PrescriptionScrollListener(PrescriptionAppointmentBinding binding, PrescriptionAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int state) {
        if (!recyclerView.canScrollVertically(1)) {
            PrescriptionAppointmentActivity current = activity;
            if (!(current.isLoading || current.reachedEnd)) {
                // Setting isLoading first keeps later scroll events from starting a second load.
                // reachedEnd blocks any further loads once it is true.
                current.isLoading = true;
                current.loadAppointments(false, false);
            }
        }
    }
}
