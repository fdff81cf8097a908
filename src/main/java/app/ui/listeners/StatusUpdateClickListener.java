/*
 * Save button of the patient detail screen. It marks the status as touched, then compares the
 * picked status with the loaded one in lower-case words. A different pick gets a confirmation
 * dialog whose text depends on the pick and whose answer PatientStatusDialogCallback handles;
 * anything else shows a prompt to select a status. The binding argument is not kept.
 */
package app.ui.listeners;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.selvatia.R;
import com.selvatia.activity.PatientDetailActivity;

import app.binding.DetailBinding;
import app.ui.helpers.AppUtils;

import kotlin.jvm.internal.Ref;

public final class StatusUpdateClickListener implements View.OnClickListener {

    public final PatientDetailActivity patientActivity;

    public StatusUpdateClickListener(FragmentActivity context, DetailBinding binding, PatientDetailActivity patientActivity) {
        this.patientActivity = patientActivity;
    }

    @Override
    public final void onClick(View view) {
        PatientDetailActivity activity = this.patientActivity;
        // statusUpdated is set on every tap, even one that only ends in the select-status prompt.
        activity.statusUpdated = true;
        String selectedStatus = activity.selectedStatus;
        // Asks for confirmation only when a different status has been picked
        if (selectedStatus != null && !selectedStatus.equals(AppUtils.Companion.lowerCaseWords(activity.originalStatus))) {
            Ref.ObjectRef<String> value = new Ref.ObjectRef<>();
            value.element = "";
            // For example a loaded "upcoming" and a pick of "cancel" differ, so the cancel
            // question is asked.
            String status = activity.selectedStatus;
            if (status != null) {
                if (status.equals("not attended")) {
                    value.element = activity.getResources()
                            .getString(R.string.are_you_sure_you_want_to_change_status_as_not_appointment);
                } else if (status.equals("cancel")) {
                    value.element = activity.getResources()
                            .getString(R.string.are_you_sure_you_want_to_cancel_this_appointment);
                } else if (status.equals("completed")) {
                    value.element = activity.getResources()
                            .getString(R.string.are_you_sure_you_want_to_change_status_as_Completed);
                }
            }
            // A pick outside the three known values keeps the empty message.
            FragmentActivity context = activity.context;
            if (context != null) {
                AppUtils.Companion.showTwoButtonDialog(context, value.element, true,
                        new PatientStatusDialogCallback(value, selectedStatus, activity));
                return;
            }
        }
        // Also reached when the pick is null or equals the loaded status, or when the first branch
        // had no context.
        FragmentActivity context = activity.context;
        if (context != null) {
            String text = activity.getResources().getString(R.string.please_select_status);
            AppUtils.Companion.showSingleButtonDialog(context, text, true, new NoOpDismissCallback());
        }
    }
}
