/*
 * Validates the manage-time form and, if it passes, sends it as the manage_doctor_time request,
 * with ManageTimeSaveCallback handling the response. The checks run in a fixed order: a chosen
 * time slot, then a consultation hours list, then each row's start and end times, and the first
 * failure shows its message and stops. Only after validation does the button enter its loading
 * state; the doctor id and weekly off days are added after that.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.selvatia.R;
import com.selvatia.activity.ManageTimeActivity;
import com.selvatia.model.ConsultationHoursModel;
import com.selvatia.model.SelectedItemModel;

import java.util.HashMap;
import java.util.List;

import app.binding.RetryListBinding;
import app.ui.helpers.AppUtils;
import app.ui.helpers.SessionManager;
import core.network.ApiClient;

public final class ManageTimeSaveClickListener implements View.OnClickListener {
    public final ManageTimeActivity activity;

    public ManageTimeSaveClickListener(RetryListBinding retryListBinding, ManageTimeActivity manageTimeActivity) {
        this.activity = manageTimeActivity;
    }

    @Override
    public final void onClick(View view) {
        HashMap hashMap = new HashMap();
        String timeSlot = this.activity.selectedTimeSlot;
        if (timeSlot != null) {
            hashMap.put("appointment_time_slot", timeSlot);
            List<ConsultationHoursModel> hours = this.activity.consultationHours;
            if (hours != null) {
                // index counts only accepted rows and numbers the time keys, so two rows give
                // from_time[0], to_time[0], from_time[1] and to_time[1].
                int index = 0;
                for (ConsultationHoursModel next : hours) {
                    // A row with neither time, only an end, or only a start rejects the whole
                    // save; the loop returns at once, so later rows are not checked and no request
                    // is sent.
                    if (next.getStartTime() == null && next.getEndTime() == null) {
                        ManageTimeActivity.showMessage(this.activity, R.string.please_select_consultation_hours);
                        return;
                    } else if (next.getStartTime() == null && next.getEndTime() != null) {
                        ManageTimeActivity.showMessage(this.activity, R.string.please_select_start_time);
                        return;
                    } else if (next.getStartTime() != null && next.getEndTime() == null) {
                        ManageTimeActivity.showMessage(this.activity, R.string.please_select_end_time);
                        return;
                    } else {
                        String startTime = next.getStartTime();
                        if (startTime != null) {
                            hashMap.put("from_time[" + index + "]", startTime);
                        }
                        String endTime = next.getEndTime();
                        if (endTime != null) {
                            hashMap.put("to_time[" + index + "]", endTime);
                        }
                        index++;
                    }
                }
                // A null binding or context ends the click silently after validation. A null
                // session still sends the request, just without doctor_id and weekly_off_days.
                RetryListBinding binding = this.activity.binding;
                if (binding != null) {
                    Context context = this.activity.context;
                    if (context != null) {
                        Button button = binding.update;
                        ProgressBar progressBar = binding.progressbar;
                        AppUtils.Companion.setButtonLoading(context, button, progressBar, true);
                        SessionManager session = this.activity.session;
                        if (session != null) {
                            // The id defaults to an empty string, so an absent id is sent as an
                            // empty doctor_id rather than left out.
                            String doctorId = session.preferences.getString("id", "");
                            if (doctorId != null) {
                                hashMap.put("doctor_id", doctorId);
                            }
                            List<SelectedItemModel> selectedItems = this.activity.selectedItems;
                            if (selectedItems != null) {
                                // Selected values are joined with commas and null entries are
                                // skipped: for A, null and C the value is A,C, and an empty or
                                // all-null list sends an empty string.
                                StringBuilder sb = new StringBuilder();
                                for (SelectedItemModel selectedItem : selectedItems) {
                                    if (selectedItem.getSelectedItem() != null) {
                                        if (sb.length() > 0) {
                                            sb.append(",");
                                        }
                                        sb.append(selectedItem.getSelectedItem());
                                    }
                                }
                                String weeklyOffDays = sb.toString();
                                hashMap.put("weekly_off_days", weeklyOffDays);
                            }
                        }
                        // Loading was turned on above, and in this flow only
                        // ManageTimeSaveCallback turns it off again, on success or on error.
                        ApiClient.request(context, "manage_doctor_time", hashMap, null, null, new ManageTimeSaveCallback(context, binding, this.activity, hashMap));
                    }
                }
            } else {
                ManageTimeActivity.showMessage(this.activity, R.string.please_select_consultation_hours);
            }
        } else {
            ManageTimeActivity.showMessage(this.activity, R.string.please_select_time_slot);
        }
    }
}
