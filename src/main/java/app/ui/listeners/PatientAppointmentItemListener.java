/*
 * Opens PrescriptionDetailActivity for the tapped appointment, passing its id under "appt_id" with
 * request code 7. The constructor keeps a reference to the items list, so later changes to that
 * list decide which entry a position resolves to.
 */
package app.ui.listeners;

import android.content.Intent;

import app.ui.binding.PrescriptionAppointmentBinding;
import app.ui.listener.ItemClickListener;
import com.selvatia.activity.PrescriptionAppointmentActivity;
import com.selvatia.activity.PrescriptionDetailActivity;
import com.selvatia.model.DataDoctorListModel;

import java.util.ArrayList;

public final class PatientAppointmentItemListener implements ItemClickListener {
    public final ArrayList items;
    public final PrescriptionAppointmentActivity activity;

    public PatientAppointmentItemListener(ArrayList items, PrescriptionAppointmentBinding binding, PrescriptionAppointmentActivity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, String tag) {
        // Each element is cast to DataDoctorListModel, so an element of any other type throws
        // ClassCastException here.
        activity.startActivityForResult(new Intent(activity.context, PrescriptionDetailActivity.class).putExtra("appt_id", ((DataDoctorListModel) this.items.get(position)).getId()), 7);
    }
}
