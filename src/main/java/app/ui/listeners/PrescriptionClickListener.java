/*
 * Leaves the prescription-appointment screen by running the activity's back handling. The binding
 * argument is not kept.
 */
package app.ui.listeners;

import android.view.View;

import app.ui.binding.PrescriptionAppointmentBinding;
import com.selvatia.activity.PrescriptionAppointmentActivity;

public final class PrescriptionClickListener implements View.OnClickListener {
    public final PrescriptionAppointmentActivity activity;

    public PrescriptionClickListener(PrescriptionAppointmentBinding binding, PrescriptionAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
