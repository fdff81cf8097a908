package com.selvatia.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.selvatia.model.DataPrescriptionDetail;
import com.selvatia.model.PrescriptionDetailModel;

import app.binding.PrescriptionEditLayoutBinding;
import app.binding.PrescriptionEditViews;
import app.network.ResponseCallback;

import org.json.JSONObject;

/**
 * Fills the detail screen from one get_prescription response. The spinner stops on both the
 * success and the error path. Built with the edit screen's views instead (binding and activity
 * null), it stops that screen's spinner and shows the prescription's text, or its no-data message
 * when no data parses.
 */
public final class PrescriptionLoadCallback implements ResponseCallback {
    public final PrescriptionEditLayoutBinding binding;
    public final PrescriptionDetailActivity activity;
    public final PrescriptionEditViews views;

    public PrescriptionLoadCallback(Context context, PrescriptionEditLayoutBinding binding,
                                    PrescriptionDetailActivity activity) {
        this.binding = binding;
        this.activity = activity;
        this.views = null;
    }

    public PrescriptionLoadCallback(Context context, PrescriptionEditViews views, PrescriptionEditActivity activity) {
        this.binding = null;
        this.activity = null;
        this.views = views;
    }

    @Override
    public void onSuccess(JSONObject response, String message) {
        if (binding == null) {
            SwipeRefreshLayout swipeRefresh = views.swipeToRefresh;
            swipeRefresh.setRefreshing(false);

            // String.valueOf turns a null response into the text "null", which Gson parses to
            // null, so that case also shows the no-data message, as a reply without data does.
            PrescriptionDetailModel specialty = new Gson().fromJson(String.valueOf(response), PrescriptionDetailModel.class);

            if (specialty == null || specialty.getData() == null) {
                TextView text = views.noDataFound;
                text.setVisibility(View.VISIBLE);
            } else {
                views.prescription.setText(specialty.getData().getDescription());
            }
            return;
        }
        binding.swipeToRefresh.setRefreshing(false);

        // Stored on the activity before the null checks, so a response without data still replaces
        // any earlier prescription.
        activity.prescription = new Gson().fromJson(String.valueOf(response), PrescriptionDetailModel.class);
        if (activity.imageAdapter != null) {
            activity.imageAdapter.notifyDataSetChanged();
        }

        PrescriptionDetailModel res = activity.prescription;
        if (res != null) {
            DataPrescriptionDetail data = res.getData();
            if (data != null) {
                binding.prescription.setText(data.getDescription());
                String attachment = data.getAttachment();
                // Appended to the existing list, which loadPrescription never clears, once only:
                // a reload (pull to refresh) finds it listed already.
                if (attachment != null && activity.attachments != null && !activity.attachments.contains(attachment)) {
                    activity.attachments.add(attachment);
                }
                return;
            }
        }
        // Reached when the parsed body or its data is null.
        binding.noDataFound.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(String error) {
        if (binding == null) {
            SwipeRefreshLayout swipeRefresh = views.swipeToRefresh;
            swipeRefresh.setRefreshing(false);

            TextView text = views.noDataFound;
            text.setVisibility(View.VISIBLE);
            return;
        }
        binding.swipeToRefresh.setRefreshing(false);
        binding.noDataFound.setVisibility(View.VISIBLE);
    }
}
