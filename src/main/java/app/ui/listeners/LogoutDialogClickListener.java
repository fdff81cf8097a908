/*
 * Confirm button of the logout dialog. It closes the dialog and, when the settings screen still
 * has its binding and context, shows a loading dialog and sends a do_logout request.
 * LogoutCallback handles the reply together with that loading dialog.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.selvatia.activity.SettingActivity;

import java.util.HashMap;

import app.ui.helpers.AppUtils;
import app.ui.helpers.SessionManager;
import core.network.ApiClient;

public final class LogoutDialogClickListener implements DialogInterface.OnClickListener {
    public final SettingActivity settingActivity;

    public LogoutDialogClickListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        SettingActivity activity = this.settingActivity;
        // If the binding or the context is null, the tap only closes the dialog.
        if (activity.binding != null) {
            Context context = activity.appContext;
            if (context != null) {
                Dialog dialog2 = AppUtils.Companion.showLoadingDialog(context);
                HashMap map = new HashMap<>();
                SessionManager session = activity.session;
                if (session != null) {
                    // A missing id is read as an empty string, so the id key is still sent.
                    String id = session.preferences.getString("id", "");
                    if (id != null) {
                        map.put("id", id);
                    }
                    map.put("type", "doctor");
                }
                ApiClient.request(context, "do_logout", map, null, null, new LogoutCallback(dialog2, activity));
            }
        }
    }
}
