/*
 * Handles the login reply. Either outcome first takes the submit button out of its loading state.
 * On success, the JSON is parsed with Gson into a LoginModel, the doctor record is saved through
 * AppUtils, and five hospital and currency settings are copied into the default shared
 * preferences. MainActivity then opens in a fresh task and the login activity finishes. The
 * username and password passed to the constructor are not kept.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.ProgressBar;

import app.network.ResponseCallback;
import app.binding.NameFormBinding;
import app.ui.helpers.AppUtils;
import com.google.gson.Gson;
import com.selvatia.activity.LoginActivity;
import com.selvatia.activity.MainActivity;
import com.selvatia.model.DataDoctorListModel;
import com.selvatia.model.DataLoginModel;
import com.selvatia.model.LoginModel;
import com.selvatia.model.Settings;


import org.json.JSONObject;

public final class LoginResponseListener implements ResponseCallback {
    public final Context appContext;
    public final NameFormBinding binding;
    public final LoginActivity activity;

    public LoginResponseListener(Context context, NameFormBinding binding, LoginActivity activity, String username, String password) {
        this.appContext = context;
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response, String message) {
        Context context = appContext;
        Button submitButton = binding.submitButton;
        ProgressBar progressBar = binding.progressBar;
        // The loading state is reset before parsing, so the button is usable again even if a later
        // step throws.
        AppUtils.Companion.setButtonLoading(context, submitButton, progressBar, false);

        LoginActivity loginActivity = activity;
        LoginModel responseObject = new Gson().fromJson(String.valueOf(response), LoginModel.class);
        // Everything after the reset, navigation included, runs only when the login activity has a
        // session manager. Without one, the user stays on the login screen.
        if (loginActivity.sessionManager != null) {
            DataDoctorListModel doctorData;
            // A null parse result or missing data skips the save step but still reaches
            // navigation.
            if (responseObject != null) {
                DataLoginModel data = responseObject.getData();
                if (data != null) {
                    doctorData = data.getDoctor();
                } else {
                    doctorData = null;
                }
                if (doctorData != null) {
                    AppUtils.Companion.saveDoctorData(appContext, doctorData);
                }
            }
            if (responseObject != null) {
                DataLoginModel data = responseObject.getData();
                if (data != null) {
                    Settings settings = data.getSettings();
                    if (settings != null) {
                        // Each key is written with its own apply, so a null value stops the
                        // sequence midway. For example, a null phone leaves hospital_name and
                        // hospital_address stored, throws NullPointerException, and skips
                        // navigation.
                        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
                        String hospitalName = settings.getHospital_name();
                        if (hospitalName == null) {
                            throw new NullPointerException();
                        }
                        preferences.edit().putString("hospital_name", hospitalName).apply();
                        String address = settings.getAddress();
                        if (address == null) {
                            throw new NullPointerException();
                        }
                        preferences.edit().putString("hospital_address", address).apply();
                        String phone = settings.getPhone();
                        if (phone == null) {
                            throw new NullPointerException();
                        }
                        preferences.edit().putString("hospital_phone", phone).apply();
                        String currencyName = settings.getCurrency_name();
                        if (currencyName == null) {
                            throw new NullPointerException();
                        }
                        preferences.edit().putString("currency_name", currencyName).apply();
                        String currencySign = settings.getCurrency_sign();
                        if (currencySign == null) {
                            throw new NullPointerException();
                        }
                        preferences.edit().putString("currency_sign", currencySign).apply();
                    }
                }
            }
            Activity currentActivity = loginActivity;
            Intent intent = new Intent(currentActivity, MainActivity.class);
            intent.putExtra("finish", true);
            intent.putExtra("is_for", "signup");
            // CLEAR_TASK together with NEW_TASK removes the existing task, so pressing back from
            // MainActivity cannot return to the login screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            currentActivity.startActivity(intent);
            // The login activity finishes right after starting MainActivity.
            currentActivity.finish();
        }
    }

    @Override
    public void onError(String message) {
        Context context = appContext;
        Button button = binding.submitButton;
        ProgressBar progressBar = binding.progressBar;
        AppUtils.Companion.setButtonLoading(context, button, progressBar, false);
    }
}
