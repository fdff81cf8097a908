/*
 * Handles row callbacks for the consultation-hours list. The start-time and end-time taps open a
 * TimePickerDialog prefilled with the row's current value. The picked time is written back to the
 * same row, and only that row is rebound. The action callback either adds a row or removes one.
 * All state lives in the activity's consultationHours list and consultationAdapter.
 */
package app.ui.listeners;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.listener.ConsultationListener;
import app.ui.callbacks.TimePickedListener;
import app.ui.helpers.TimePickerDialog;
import com.selvatia.activity.ManageTimeActivity;
import com.selvatia.model.ConsultationHoursModel;

import java.util.ArrayList;

public final class ManageTimeListener implements ConsultationListener {
    public final ManageTimeActivity activity;

    public ManageTimeListener(ManageTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartTimeClick(final int position) {
        Context context = activity.context;
        // With no context, no dialog opens.
        if (context != null) {
            TimePickerDialog timeDialog = new TimePickerDialog(new TimePickedListener() {
                @Override
                public void onTimePicked(String time) {
                    // The position captured when the dialog opened is reused when the time
                    // arrives. If rows were removed in between, the time lands on whatever row now
                    // sits at that index, or list.get throws when the index is past the end.
                    ArrayList<ConsultationHoursModel> list = activity.consultationHours;
                    if (list != null) {
                        ConsultationHoursModel model = list.get(position);
                        if (model != null) {
                            model.setStartTime(time);
                        }
                    }
                    RecyclerView.Adapter adapter = activity.consultationAdapter;
                    if (adapter != null) {
                        adapter.notifyItemChanged(position);
                    }
                }
            });
            ArrayList<ConsultationHoursModel> list = activity.consultationHours;
            ConsultationHoursModel model;
            // A null list or null row opens the dialog with no initial time.
            timeDialog.show(context, (list == null || (model = list.get(position)) == null) ? null : model.getStartTime());
        }
    }

    @Override
    public void onEndTimeClick(final int position) {
        Context context = activity.context;
        if (context != null) {
            TimePickerDialog timeDialog = new TimePickerDialog(new TimePickedListener() {
                @Override
                public void onTimePicked(String time) {
                    ArrayList<ConsultationHoursModel> list = activity.consultationHours;
                    if (list != null) {
                        ConsultationHoursModel model = list.get(position);
                        if (model != null) {
                            model.setEndTime(time);
                        }
                    }
                    RecyclerView.Adapter adapter = activity.consultationAdapter;
                    if (adapter != null) {
                        adapter.notifyItemChanged(position);
                    }
                }
            });
            ArrayList<ConsultationHoursModel> list = activity.consultationHours;
            ConsultationHoursModel model;
            // Same prefill rule as the start time, using the row's end time.
            timeDialog.show(context, (list == null || (model = list.get(position)) == null) ? null : model.getEndTime());
        }
    }

    @Override
    public void onActionClick(int position, int itemAction) {
        // An itemAction of 1 adds a row. Any other value removes the row at the position.
        if (itemAction == 1) {
            ManageTimeActivity.addConsultationHour(activity);
            return;
        }
        ArrayList<ConsultationHoursModel> list = activity.consultationHours;
        if (list != null) {
            list.remove(position);
        }
        RecyclerView.Adapter adapter = activity.consultationAdapter;
        if (adapter != null) {
            // Every row is rebound because later rows shift down. Removing row 2 of 5 moves the
            // old rows 3 and 4 to positions 2 and 3.
            adapter.notifyDataSetChanged();
        }
    }
}
