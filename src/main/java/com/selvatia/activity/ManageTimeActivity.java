/*
 * Edits a doctor's slot length, consultation hours and weekly off days. onCreate builds three
 * lists, each shown by its own adapter: six slot lengths in a grid, the hours list starting with
 * one empty row, and the seven week days in a grid. It then wires the retry and save listeners and
 * calls loadDoctorDetail. The reply reaches bindDoctorDetail, which changes the shared lists in
 * place and notifies their adapters, so each adapter keeps showing the same list object. The
 * static helpers take the activity so the listener classes can drive the screen through it.
 */
package com.selvatia.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvatia.R;
import com.selvatia.model.ConsultationHoursModel;
import com.selvatia.model.DataDoctorListModel;
import com.selvatia.model.SelectedItemModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import core.network.ApiClient;

import app.adapter.ConsultationHoursAdapter;
import app.adapter.TimeSlotAdapter;
import app.adapter.WeeklyOffDaysAdapter;
import app.binding.RetryListBinding;
import app.ui.helpers.AppUtils;
import app.ui.helpers.SessionManager;
import app.ui.listeners.DoctorDetailCallback;
import app.ui.listeners.EmptyDialogCallback;
import app.ui.listeners.ManageTimeListener;
import app.ui.listeners.ManageTimeRetryListener;
import app.ui.listeners.ManageTimeSaveClickListener;
import app.ui.listeners.ManageTimeSelectionListener;
import app.ui.listeners.ManageTimeSlotSelectListener;

import java.time.DayOfWeek;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

/**
 * The doctor's appointment length, consultation hours and weekly off days. The current values come
 * from get_doctor_detail; ManageTimeSaveClickListener sends the edited ones.
 */
public final class ManageTimeActivity extends AppCompatActivity {
    public RetryListBinding binding;
    public Context context;
    /**
     * Read by loadDoctorDetail for the doctor id.
     */
    public SessionManager session;
    /**
     * The slot lengths offered, in whole minutes.
     */
    public ArrayList<String> timeSlots;
    /**
     * Null until bindDoctorDetail finds a slot length; the server's value is kept as given, even
     * when it is not one of timeSlots.
     */
    public String selectedTimeSlot;
    public TimeSlotAdapter timeSlotAdapter;
    /**
     * Shared with consultationAdapter; it is changed in place and never replaced, so the adapter
     * keeps showing it.
     */
    public ArrayList<ConsultationHoursModel> consultationHours;
    public ConsultationHoursAdapter consultationAdapter;
    /**
     * One entry per week day, Monday first; a day marked off holds its label as selected item.
     */
    public ArrayList<SelectedItemModel> selectedItems;
    public WeeklyOffDaysAdapter selectedItemAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated with no parent; the root is cast to LinearLayout for the binding, so the
        // layout's root must be one.
        View view = layoutInflater.inflate(R.layout.activity_manage_time, null, false);
        // Holds the id of the view being looked up, for the error message below.
        int missingId = R.id.backPress;
        LinearLayout backPress = (LinearLayout) view.findViewById(R.id.backPress);
        if (backPress != null) {
            missingId = R.id.progressbar;
            ProgressBar progressbar = (ProgressBar) view.findViewById(R.id.progressbar);
            if (progressbar != null) {
                missingId = R.id.recyclerViewConsultationHours;
                RecyclerView recyclerViewConsultationHours = (RecyclerView) view.findViewById(R.id.recyclerViewConsultationHours);
                if (recyclerViewConsultationHours != null) {
                    missingId = R.id.recyclerViewTimeSlots;
                    RecyclerView recyclerViewTimeSlots = (RecyclerView) view.findViewById(R.id.recyclerViewTimeSlots);
                    if (recyclerViewTimeSlots != null) {
                        missingId = R.id.recyclerViewWeeklyOffDays;
                        RecyclerView recyclerViewWeeklyOffDays = (RecyclerView) view.findViewById(R.id.recyclerViewWeeklyOffDays);
                        if (recyclerViewWeeklyOffDays != null) {
                            missingId = R.id.update;
                            Button update = (Button) view.findViewById(R.id.update);
                            if (update != null) {
                                binding = new RetryListBinding((LinearLayout) view, backPress, progressbar,
                                        recyclerViewConsultationHours, recyclerViewTimeSlots, recyclerViewWeeklyOffDays, update);
                                setContentView(binding.root);
                                context = this;
                                session = new SessionManager(this);

                                // Six choices in a three-column grid fill exactly two rows.
                                timeSlots = new ArrayList<>(Arrays.asList("10", "15", "20", "30", "45", "60"));
                                timeSlotAdapter = new TimeSlotAdapter(context, timeSlots, new ManageTimeSlotSelectListener(this));
                                recyclerViewTimeSlots.setLayoutManager(new GridLayoutManager(context, 3));
                                recyclerViewTimeSlots.setNestedScrollingEnabled(false);
                                recyclerViewTimeSlots.setAdapter(timeSlotAdapter);

                                // One empty row, so the add button shows before anything is loaded.
                                consultationHours = new ArrayList<>();
                                consultationHours.add(new ConsultationHoursModel());
                                consultationAdapter = new ConsultationHoursAdapter(context, consultationHours, new ManageTimeListener(this));
                                recyclerViewConsultationHours.setLayoutManager(new LinearLayoutManager(context));
                                recyclerViewConsultationHours.setNestedScrollingEnabled(false);
                                recyclerViewConsultationHours.setAdapter(consultationAdapter);

                                // DayOfWeek.values() runs Monday to Sunday, and the short English
                                // names give Mon to Sun; the null second argument leaves each day
                                // unmarked.
                                selectedItems = new ArrayList<>();
                                for (DayOfWeek day : DayOfWeek.values()) {
                                    selectedItems.add(new SelectedItemModel(day.getDisplayName(TextStyle.SHORT, Locale.ENGLISH), null));
                                }
                                selectedItemAdapter = new WeeklyOffDaysAdapter(context, selectedItems, new ManageTimeSelectionListener(this));
                                // Seven days in three columns give rows of 3, 3 and 1.
                                recyclerViewWeeklyOffDays.setLayoutManager(new GridLayoutManager(context, 3));
                                recyclerViewWeeklyOffDays.setNestedScrollingEnabled(false);
                                recyclerViewWeeklyOffDays.setAdapter(selectedItemAdapter);

                                // Both listeners are set before the request, so a tap during
                                // loading works with the initial lists.
                                binding.contentLayout.setOnClickListener(new ManageTimeRetryListener(binding, this));
                                binding.update.setOnClickListener(new ManageTimeSaveClickListener(binding, this));
                                // Called last, so the adapters exist before the reply can reach
                                // bindDoctorDetail.
                                loadDoctorDetail();
                                return;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Asks for the doctor's current settings; DoctorDetailCallback hands them to bindDoctorDetail.
     */
    public final void loadDoctorDetail() {
        HashMap<String, String> params = new HashMap<>();
        // An id missing from the session is sent as an empty string.
        params.put("doctor_id", session.preferences.getString("id", ""));
        params.put("type", "doctor");
        ApiClient.request(context, "get_doctor_detail", params, null, null, new DoctorDetailCallback(this));
    }

    /**
     * Shows the doctor's slot length, off days and consultation hours. time_schedule is a JSON
     * array of {from_time, to_time} in a string; an empty schedule keeps the one empty row.
     */
    public static final void bindDoctorDetail(ManageTimeActivity activity, DataDoctorListModel data) {
        // A null data leaves every list as onCreate set it up.
        if (data == null) {
            return;
        }
        String slot = data.getAppointment_time_slots();
        // Both the field and the adapter's selectedTime get the value, so the grid marks it; a
        // null slot keeps the previous choice.
        if (slot != null) {
            activity.selectedTimeSlot = slot;
            activity.timeSlotAdapter.selectedTime = slot;
            activity.timeSlotAdapter.notifyDataSetChanged();
        }
        String offDays = data.getWeekly_off_days();
        if (offDays != null) {
            // Example: "mon, Wed" splits into "mon" and " Wed", which are trimmed and matched
            // case-insensitively, marking Mon and Wed. A part that names no day matches nothing.
            // Days not listed keep any earlier mark, because nothing is cleared here.
            for (String offDay : offDays.split(",")) {
                for (SelectedItemModel item : activity.selectedItems) {
                    if (item.getItem() != null && item.getItem().equalsIgnoreCase(offDay.trim())) {
                        item.setSelectedItem(item.getItem());
                    }
                }
            }
            // Notified once, after all marks are set.
            activity.selectedItemAdapter.notifyDataSetChanged();
        }
        String schedule = data.getTime_schedule();
        if (schedule != null && schedule.trim().length() > 0) {
            try {
                // Example: [{"from_time":"09:00","to_time":"12:00"}] gives one row from 09:00 to
                // 12:00.
                JSONArray rows = new JSONArray(schedule);
                ArrayList<ConsultationHoursModel> hours = new ArrayList<>();
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject row = rows.getJSONObject(i);
                    ConsultationHoursModel model = new ConsultationHoursModel();
                    // isNull is true both for a missing key and for a JSON null, so either gives a
                    // null time rather than text.
                    model.setStartTime(row.isNull("from_time") ? null : row.optString("from_time"));
                    model.setEndTime(row.isNull("to_time") ? null : row.optString("to_time"));
                    hours.add(model);
                }
                // Rows are built in a separate list first, so "[]" or a parse failure midway
                // leaves the current rows untouched.
                if (!hours.isEmpty()) {
                    activity.consultationHours.clear();
                    activity.consultationHours.addAll(hours);
                    activity.consultationAdapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                Log.e("ManageTimeActivity", "time_schedule is not a JSON array", e);
            }
        }
    }

    /**
     * Appends an empty consultation-hours row. Every row is bound again, since the former last row
     * changes from the add to the remove button.
     */
    public static final void addConsultationHour(ManageTimeActivity activity) {
        // The list is the adapter's own, so adding to it is enough for the new row to appear.
        activity.consultationHours.add(new ConsultationHoursModel());
        activity.consultationAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the given string resource in a single-button dialog on the activity's context.
     */
    public static final void showMessage(ManageTimeActivity activity, int stringRes) {
        AppUtils.Companion.showSingleButtonDialog(activity.context, activity.getString(stringRes), true,
                new EmptyDialogCallback());
    }
}
