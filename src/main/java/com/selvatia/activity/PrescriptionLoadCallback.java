package com.selvatia.activity;

import android.content.Context;
import android.view.View;

import com.google.gson.Gson;
import com.selvatia.model.DataPrescriptionDetail;
import com.selvatia.model.PrescriptionDetailModel;

import app.binding.PrescriptionEditLayoutBinding;
import app.network.ResponseCallback;

import org.json.JSONObject;

/**
 * Fills the detail screen from one get_prescription response. The spinner stops on both the
 * success and the error path.
 */
public final class PrescriptionLoadCallback implements ResponseCallback {
    public final PrescriptionEditLayoutBinding binding;
    public final PrescriptionDetailActivity activity;

    public PrescriptionLoadCallback(Context context, PrescriptionEditLayoutBinding binding,
                                    PrescriptionDetailActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response, String identifier) {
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
                // Appended to the existing list, which loadPrescription never clears. Each
                // successful load adds the attachment again.
                if (attachment != null && activity.attachments != null) {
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
        binding.swipeToRefresh.setRefreshing(false);
        binding.noDataFound.setVisibility(View.VISIBLE);
    }
}
