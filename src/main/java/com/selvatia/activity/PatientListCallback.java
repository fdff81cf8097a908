/*
 * Handles the reply to one page request sent by MyPatientActivity.loadPatients. On success it
 * clears isLoading and parses the rows with Gson. If rows came back, it appends them to the
 * activity's list and moves page on; an empty page sets endReached instead. Both outcomes end in
 * MyPatientActivity.updateListVisibility, which turns off the spinner and the bottom loader.
 */
package com.selvatia.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.selvatia.model.DataDoctorListModel;
import com.selvatia.model.DoctorListModel;

import app.adapter.PatientsAdapter;
import app.ui.binding.MyPatientViews;
import app.ui.helpers.AppUtils;
import app.network.ResponseCallback;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONObject;

public final class PatientListCallback implements ResponseCallback {
    public final MyPatientViews binding;
    public final MyPatientActivity activity;

    @Override
    public void onSuccess(JSONObject body, String message) {
        // Rows are gathered here first, so the activity's list changes only when the page had
        // data.
        ArrayList<DataDoctorListModel> list = new ArrayList<>();
        this.activity.isLoading = false;
        DoctorListModel model = new Gson().fromJson(String.valueOf(body), DoctorListModel.class);
        Collection<DataDoctorListModel> data;
        if (model != null && (data = model.getData()) != null && !data.isEmpty()) {
            list.addAll(model.getData());
            TextView noDataFound = this.binding.noDataFound;
            AppUtils.Companion.hide(noDataFound);
        } else {
            TextView noDataFound = this.binding.noDataFound;
            AppUtils.Companion.show(noDataFound);
        }

        if (list.size() > 0) {
            MyPatientActivity current = this.activity;
            // For example, page 1 returns rows and page becomes 2, so updateListVisibility below
            // keeps the list shown.
            current.page = current.page + 1;
            ArrayList<DataDoctorListModel> patients = current.patients;
            if (patients != null) {
                patients.addAll(list);
            }

            PatientsAdapter adapter = this.activity.adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

            RecyclerView recyclerView = this.binding.recyclerViewPatientList;
            recyclerView.setVisibility(View.VISIBLE);
            TextView noDataFound = this.binding.noDataFound;
            noDataFound.setVisibility(View.GONE);
        } else {
            // If this was the first page, page is still 1 and updateListVisibility shows the empty
            // message. On a later page, the rows already loaded stay visible.
            this.activity.endReached = true;
        }

        MyPatientActivity.updateListVisibility(this.activity);
        PatientsAdapter adapter = this.activity.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(String error) {
        // Only isLoading is cleared; page and the list stay as they were, so the next non-reset
        // load requests the same page again.
        MyPatientActivity current = this.activity;
        current.isLoading = false;
        MyPatientActivity.updateListVisibility(current);
    }

    public PatientListCallback(MyPatientViews binding, MyPatientActivity activity, boolean reset, boolean showLoadingSpinner) {
        this.binding = binding;
        this.activity = activity;
    }
}
