/*
 * Opens the change-password screen from the settings screen on click; the binding argument is not
 * kept.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.binding.SettingBinding;
import com.selvatia.activity.ChangePasswordActivity;
import com.selvatia.activity.SettingActivity;

public final class ChangePasswordClickListener implements View.OnClickListener {

    public final Context context;
    public final SettingActivity settingActivity;

    public ChangePasswordClickListener(Context context, SettingBinding binding, SettingActivity settingActivity) {
        this.context = context;
        this.settingActivity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        // The intent is built from the stored context but started through the settings activity,
        // so no new-task flag is needed, as it would be when starting from a non-activity context.
        Intent intent = new Intent(this.context, ChangePasswordActivity.class);
        settingActivity.startActivity(intent);
    }
}
