/*
 * Callback for the profile save request. It clears the save button's loading state, stores the
 * returned doctor data, and on confirming the server message finishes the profile screen with
 * RESULT_OK.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Context;

import app.binding.ProfileFormBinding;
import app.network.ResponseCallback;
import app.ui.helpers.AppUtils;

import com.google.gson.Gson;
import com.selvatia.activity.ManageProfileActivity;
import com.selvatia.model.DataDoctorListModel;
import com.selvatia.model.DoctorDetailModel;

import org.json.JSONObject;

public final class ProfileUpdateCallback implements ResponseCallback {
  public final Context context;
  public final ProfileFormBinding binding;
  public final ManageProfileActivity activity;

  public ProfileUpdateCallback(Context context, ProfileFormBinding binding, ManageProfileActivity activity) {
    this.context = context;
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void onSuccess(JSONObject response, String msg) {
    // Loading is cleared first, on success and on error, so the button is usable again.
    AppUtils.Companion.setButtonLoading(context, binding.saveButton, binding.progressBar, false);
    // The response is turned back into JSON text and parsed with Gson into DoctorDetailModel.
    DoctorDetailModel doctorDetailModel = new Gson().fromJson(String.valueOf(response), DoctorDetailModel.class);
    DataDoctorListModel doctorModel = doctorDetailModel.getData();
    // Doctor data is saved only when the response carries a data object.
    if (doctorModel != null) {
      AppUtils.Companion.saveDoctorData(context, doctorModel);
    }
    if (msg != null) {
      AppUtils.Companion
              .showSingleButtonDialog(context, msg, true, new AppUtils.Companion.SingleButtonListener() {
                @Override
                public void onConfirm() {
                  // RESULT_OK is returned to the activity that started this screen for a result.
                  // ProfileClickListener starts it under profileRequestCode.
                  activity.setResult(Activity.RESULT_OK);
                  activity.finish();
                }
              });
    }
  }

  @Override
  public void onError(String errorMessage) {
    AppUtils.Companion.setButtonLoading(context, binding.saveButton, binding.progressBar, false);
  }
}
