package app.ui.listeners;

import androidx.appcompat.widget.SwitchCompat;

import com.selvatia.activity.SettingActivity;

import org.json.JSONObject;

import app.ViewIds;
import app.ui.helpers.SessionManager;
import app.network.ResponseCallback;

/**
 * Reply to a notification toggle. On success the local flag and the switch are flipped rather than
 * read from the reply. A failure leaves the flag unchanged and puts the switch, which the tap
 * flipped, back to it.
 */
public final class NotificationSwitchCallback implements ResponseCallback {

    public final SettingActivity settingActivity;

    public NotificationSwitchCallback(SettingActivity settingActivity, String value) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onSuccess(JSONObject result, String message) {
        SettingActivity activity = this.settingActivity;
        SessionManager session;
        String notificationValue;

        // Flips the switch and stores the new state in the session
        if (activity.notificationEnabled) {
            activity.notificationEnabled = false;
            SwitchCompat switchCompat = (SwitchCompat) activity.findCachedViewById(ViewIds.switchNotification);
            switchCompat.setChecked(false);
            // Without a session the switch still flips, but the stored value is not updated.
            session = this.settingActivity.session;
            if (session == null) {
                return;
            }
            notificationValue = "0";
        } else {
            activity.notificationEnabled = true;
            SwitchCompat switchCompat = (SwitchCompat) activity.findCachedViewById(ViewIds.switchNotification);
            switchCompat.setChecked(true);
            session = this.settingActivity.session;
            if (session == null) {
                return;
            }
            notificationValue = "1";
        }
        // Stores "1" for enabled and "0" for disabled, the same strings the toggle click sends.
        session.putString("notification", notificationValue);
    }

    @Override
    public void onError(String message) {
        ((SwitchCompat) settingActivity.findCachedViewById(ViewIds.switchNotification)).setChecked(settingActivity.notificationEnabled);
    }
}
