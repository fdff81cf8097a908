/*
 * Opens PrescriptionAppointmentActivity for the tapped patient, passing the patient id under
 * "patient_id" with request code 8, so the result returns to the patient activity. The binding
 * argument is not kept.
 */
package app.ui.listeners;

import android.content.Intent;

import app.ui.binding.MyPatientViews;
import app.ui.listener.ItemClickListener;
import com.selvatia.activity.MyPatientActivity;
import com.selvatia.activity.PrescriptionAppointmentActivity;
import com.selvatia.model.DataDoctorListModel;

import java.util.ArrayList;

public final class MyPatientItemListener implements ItemClickListener {
    public final MyPatientActivity activity;

    public MyPatientItemListener(MyPatientViews binding, MyPatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, String tag) {
        ArrayList<DataDoctorListModel> list = activity.patients;
        // An empty list is treated like a null one, so no screen opens.
        if (list != null && list.isEmpty()) {
            list = null;
        }
        if (list != null) {
            activity.startActivityForResult(new Intent(activity.context, PrescriptionAppointmentActivity.class).putExtra("patient_id", list.get(position).getId()), 8);
        }
    }
}
