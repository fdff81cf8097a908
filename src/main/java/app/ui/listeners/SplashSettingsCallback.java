/*
 * Handles the settings response during splash. It parses the JSON with Gson and shows the hospital
 * name and address in the bound views. It stores the hospital details, currency and booking URL in
 * the session, then schedules navigation. Navigation is scheduled after both success and error, so
 * a failed or partial settings load never keeps the user on the splash screen.
 */
package app.ui.listeners;

import android.widget.TextView;

import com.google.gson.Gson;
import com.selvatia.activity.SplashActivity;
import com.selvatia.model.DataSettingModel;
import com.selvatia.model.SettingModel;
import com.selvatia.model.SettingsModel;

import org.json.JSONObject;

import app.binding.TitleItemBinding;
import app.network.ResponseCallback;
import app.ui.helpers.SessionManager;

public final class SplashSettingsCallback implements ResponseCallback {
    public final TitleItemBinding holder;
    public final SplashActivity splashActivity;

    public SplashSettingsCallback(TitleItemBinding titleItemBinding, SplashActivity splashActivity2) {
        this.holder = titleItemBinding;
        this.splashActivity = splashActivity2;
    }

    @Override
    public void onSuccess(JSONObject json, String message) {
        SettingModel model = new Gson().fromJson(String.valueOf(json), SettingModel.class);
        // Any level of the model may be null; a missing level skips everything below it, but
        // navigation still runs.
        if (model != null) {
            DataSettingModel data = model.getData();
            if (data != null) {
                SessionManager session = this.splashActivity.session;
                if (session != null) {
                    SettingsModel settings = data.getSettings();
                    if (settings != null) {
                        // The hospital name goes into txtMeetingValue and the address into
                        // txtListName.
                        TextView textView = this.holder.txtMeetingValue;
                        textView.setText(settings.getHospital_name());
                        TextView textView2 = this.holder.txtListName;
                        textView2.setText(settings.getAddress());
                        session.putString("hospital_name", settings.getHospital_name());
                        session.putString("hospital_address", settings.getAddress());
                        session.putString("hospital_phone", settings.getPhone());
                        session.putString("currency_name", settings.getCurrency_name());
                        session.putString("currency_sign", settings.getCurrency_sign());
                    }
                    // booking_url is stored even when settings is null, and a null URL leaves any
                    // value stored earlier in place.
                    String booking_url = data.getBooking_url();
                    if (booking_url != null) {
                        session.putString("booking_url", booking_url);
                    }
                }
            }
        }
        SplashActivity.scheduleNavigation(this.splashActivity);
    }

    @Override
    public void onError(String message) {
        SplashActivity.scheduleNavigation(this.splashActivity);
    }
}
