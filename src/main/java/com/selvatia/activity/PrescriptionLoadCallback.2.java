package com.selvatia.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.selvatia.model.PrescriptionDetailModel;

import app.binding.PrescriptionEditViews;
import app.network.ResponseCallback;

import org.json.JSONObject;

/**
 * Handles the "get_prescription" reply; both outcomes stop the refresh spinner.
 */
public final class PrescriptionLoadCallback implements ResponseCallback {
    public final PrescriptionEditViews views;

    public PrescriptionLoadCallback(Context context, PrescriptionEditViews views, PrescriptionEditActivity activity) {
        this.views = views;
    }

    @Override
    public void onSuccess(JSONObject response, String resultType) {
        SwipeRefreshLayout swipeRefresh = views.swipeToRefresh;
        swipeRefresh.setRefreshing(false);

        // String.valueOf turns a null response into the text "null", which Gson parses to null, so
        // that case also shows the no-data message.
        PrescriptionDetailModel specialty = new Gson().fromJson(String.valueOf(response), PrescriptionDetailModel.class);

        if (specialty == null) {
            TextView text = views.noDataFound;
            text.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        SwipeRefreshLayout swipeRefresh = views.swipeToRefresh;
        swipeRefresh.setRefreshing(false);

        TextView text = views.noDataFound;
        text.setVisibility(View.VISIBLE);
    }
}
