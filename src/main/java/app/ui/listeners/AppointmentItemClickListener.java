/*
 * Opens the patient detail screen for a tapped appointment in the calendar list and passes the
 * appointment id as the appt_id extra, so the result comes back to the calendar activity.
 */
package app.ui.listeners;

import android.content.Intent;

import com.selvatia.activity.CalenderActivity;
import com.selvatia.activity.PatientDetailActivity;
import com.selvatia.model.DataDoctorListModel;

import java.util.ArrayList;

import app.ui.listener.ItemClickListener;

public final class AppointmentItemClickListener implements ItemClickListener {
    public final CalenderActivity activity;
    public final ArrayList list;

    public AppointmentItemClickListener(ArrayList arrayList, CalenderActivity calenderActivity) {
        this.list = arrayList;
        this.activity = calenderActivity;
    }

    @Override
    public void onItemClick(int position, String tag) {
        // The position must index the list, and its items must be DataDoctorListModel; the result
        // reaches the calendar's onActivityResult with request code 7.
        this.activity.startActivityForResult(new Intent(this.activity.mContext, PatientDetailActivity.class).putExtra("appt_id", ((DataDoctorListModel) this.list.get(position)).getId()), 7);
    }
}
