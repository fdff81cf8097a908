/*
 * Click on the notification switch that asks the settings screen to request the opposite of its
 * current state; the binding argument is not kept.
 */
package app.ui.listeners;

import android.view.View;

import app.binding.SettingBinding;
import com.selvatia.activity.SettingActivity;

public final class NotificationToggleClickListener implements View.OnClickListener {

    public final SettingActivity settingActivity;

    @Override
    public final void onClick(View view) {
        // notificationEnabled is only read here, so a second tap before it changes requests the
        // same value again.
        SettingActivity settingActivity = this.settingActivity;
        // Requests the opposite of the current notification state
        SettingActivity.updateNotification(settingActivity, settingActivity.notificationEnabled ? "0" : "1");
    }

    public NotificationToggleClickListener(SettingBinding binding, SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }
}
