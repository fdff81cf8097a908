/*
 * Handles the reply to one appointment_list page request from the appointment screen. It parses
 * the JSON with Gson, appends any rows to the screen's shared list, advances the page counter, and
 * marks the end of paging when a page comes back empty. Both outcomes clear the screen's loading
 * flag. They then call updateLoadingState, which sets the spinner, bottom loader and
 * list-versus-empty views from the page value left here.
 */
package com.selvatia.activity;

import android.view.View;

import com.google.gson.Gson;
import com.selvatia.model.DataDoctorListModel;
import com.selvatia.model.DoctorListModel;

import app.ui.binding.PrescriptionAppointmentBinding;
import app.network.ResponseCallback;
import app.ui.helpers.AppUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public final class AppointmentListCallback implements ResponseCallback {
    public final PrescriptionAppointmentBinding binding;
    public final PrescriptionAppointmentActivity activity;

    public AppointmentListCallback(PrescriptionAppointmentBinding binding, PrescriptionAppointmentActivity activity,
                                   boolean reset, boolean showRefresh) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response, String message) {
        ArrayList<DataDoctorListModel> list = new ArrayList<>();
        activity.isLoading = false;

        // String.valueOf turns a null response into the text "null", which Gson parses to null, so
        // that case takes the no-data branch as an empty reply does.
        DoctorListModel res = new Gson().fromJson(String.valueOf(response), DoctorListModel.class);

        if (res != null && res.getData() != null && !res.getData().isEmpty()) {
            list.addAll(res.getData());
            AppUtils.Companion.hide(binding.noDataFound);
        } else {
            AppUtils.Companion.show(binding.noDataFound);
        }

        // The page grows only when rows arrived. An empty first page keeps page at 1, so
        // updateLoadingState shows the no-data text. An empty reply at page 3 leaves page at 3, so
        // the list stays shown and reachedEnd is set.
        if (list.size() > 0) {
            activity.page++;
            if (activity.appointments != null) {
                activity.appointments.addAll(list);
            }
            if (activity.adapter != null) {
                activity.adapter.notifyDataSetChanged();
            }

            binding.recyclerViewAppointment.setVisibility(View.VISIBLE);
            binding.noDataFound.setVisibility(View.GONE);
        } else {
            activity.reachedEnd = true;
        }

        PrescriptionAppointmentActivity.updateLoadingState(activity);
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(String error) {
        activity.isLoading = false;
        PrescriptionAppointmentActivity.updateLoadingState(activity);
    }
}
