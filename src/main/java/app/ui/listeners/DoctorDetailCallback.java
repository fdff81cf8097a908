/*
 * Parses the doctor detail response into a DoctorDetailModel with Gson and hands its data to the
 * manage-time screen for binding; errors produce no action.
 */
package app.ui.listeners;

import com.google.gson.Gson;
import com.selvatia.activity.ManageTimeActivity;
import com.selvatia.model.DoctorDetailModel;

import org.json.JSONObject;

import app.network.ResponseCallback;

public final class DoctorDetailCallback implements ResponseCallback {
    public final ManageTimeActivity activity;

    public DoctorDetailCallback(ManageTimeActivity manageTimeActivity) {
        this.activity = manageTimeActivity;
    }

    @Override
    public void onSuccess(JSONObject json, String message) {
        // The JSONObject is written back to a string because Gson parses text, not org.json
        // objects.
        ManageTimeActivity.bindDoctorDetail(this.activity, new Gson().fromJson(String.valueOf(json), DoctorDetailModel.class).getData());
    }

    @Override
    public void onError(String message) {
    }
}
