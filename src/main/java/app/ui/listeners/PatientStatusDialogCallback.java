/*
 * Answers the status-change dialog on the patient detail screen. Cancelling moves the status
 * spinner back to its first entry. Confirming shows a loading dialog and sends an update_status
 * request for the current appointment, which PatientDetailCallback handles together with the
 * chosen status. The spinner is found through the activity's view cache, which this class creates
 * if it is still null.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Spinner;

import androidx.fragment.app.FragmentActivity;

import com.selvatia.activity.PatientDetailActivity;

import java.util.HashMap;

import app.ViewIds;
import app.ui.helpers.AppUtils;
import core.network.ApiClient;

import kotlin.jvm.internal.Ref;

public final class PatientStatusDialogCallback implements AppUtils.Companion.TwoButtonListener {
    public final String statusValue;
    public final PatientDetailActivity activity;

    public PatientStatusDialogCallback(Ref.ObjectRef<String> initHolder, String status, PatientDetailActivity patientDetailActivity) {
        this.statusValue = status;
        this.activity = patientDetailActivity;
    }

    @Override
    public void onCancel() {
        PatientDetailActivity patientDetailActivity = this.activity;
        int statusSpinner = ViewIds.statusSpinner;
        // The spinner is looked up through the activity's view cache
        if (patientDetailActivity.viewCache == null) {
            patientDetailActivity.viewCache = new HashMap<>();
        }
        // The cache is keyed by view id, so the findViewById lookup runs once and later cancels
        // reuse the stored view.
        View view = patientDetailActivity.viewCache.get(statusSpinner);
        if (view == null) {
            view = patientDetailActivity.findViewById(statusSpinner);
            patientDetailActivity.viewCache.put(statusSpinner, view);
        }
        Spinner spinner = (Spinner) view;
        // Cancelling drops the picked status by returning the spinner to position 0.
        spinner.setSelection(0);
    }

    @Override
    public void onConfirm() {
        PatientDetailActivity patientDetailActivity = this.activity;
        String status = this.statusValue;
        // With a null binding or context nothing happens, so no loading dialog is opened.
        if (patientDetailActivity.binding != null) {
            FragmentActivity context = patientDetailActivity.context;
            if (context != null) {
                patientDetailActivity.dialog = AppUtils.Companion.showLoadingDialog(context);
                HashMap hashMap = new HashMap();
                String appointmentId = patientDetailActivity.appointmentId;
                // Without an appointment id the map stays empty, but the request is still sent.
                if (appointmentId != null) {
                    hashMap.put("appt_id", appointmentId);
                    hashMap.put("type", "doctor");
                    hashMap.put("status", status);
                }
                ApiClient.request(context, "update_status", hashMap, null, null, new PatientDetailCallback(context, patientDetailActivity, status));
            }
        }
    }
}
