/*
 * Settings screen with a notification switch, a change-password entry, logout and a back button.
 * onCreate binds the views, creates a SessionManager and gives each control its listener. It then
 * checks the switch when the stored "notification" value is "1". updateNotification shows a
 * loading dialog and sends a "notify" request with the new value, handing the dialog and a
 * NotificationSwitchCallback to the response callback. logout clears the session preferences and
 * restarts at WelcomeActivity in a fresh task. updateNotification does nothing until onCreate has
 * set appContext.
 */
package com.selvatia.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.selvatia.R;

import core.network.ApiClient;

import app.binding.SettingBinding;
import app.ui.helpers.AppUtils;
import app.ui.helpers.NotifyResponseCallback;
import app.ui.helpers.SessionManager;
import app.ui.listeners.ChangePasswordClickListener;
import app.ui.listeners.LogoutClickListener;
import app.ui.listeners.NotificationSwitchCallback;
import app.ui.listeners.NotificationToggleClickListener;
import app.ui.listeners.SettingClickListener;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class SettingActivity extends AppCompatActivity {

    public SettingBinding binding;
    public Context appContext;
    public SessionManager session;
    /**
     * Set true in onCreate only when "notification" equals "1"; nothing in this class resets it to
     * false.
     */
    public boolean notificationEnabled = false;
    /**
     * Lazily created map from view id to found view, used only by findCachedViewById.
     */
    public HashMap viewCache;

    public static final void updateNotification(SettingActivity activity, String value) {
        Context context = activity.appContext;
        if (context != null) {
            NotificationSwitchCallback callback = new NotificationSwitchCallback(activity, value);
            // The dialog goes to the response callback together with the request name and map;
            // this method never closes it.
            Dialog dialog = AppUtils.Companion.showLoadingDialog(context);
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            HashMap map = new HashMap();
            // A missing "id" gives the empty-string default, so the request then carries an empty
            // id; the null check guards only against a stored null.
            String id = defaultSharedPreferences.getString("id", "");
            if (id != null) {
                map.put("id", id);
            }
            // Every request names the caller as type "doctor"; notify carries the given value
            // unchanged.
            map.put("type", "doctor");
            map.put("notify", value);
            ApiClient.request(context, "notify", map, null, null, new NotifyResponseCallback("notify", map, dialog, callback));
        }
    }

    public static final void logout(SettingActivity activity) {
        SessionManager session = activity.session;
        if (session != null) {
            // Clears every key in the session preferences, including the "notification" value
            // onCreate reads; apply writes in the background.
            session.preferences.edit().clear().apply();
        }
        // New task with the back stack cleared.
        activity.startActivity(new Intent(activity.appContext, WelcomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        // CLEAR_TASK already drops the old task's activities; finish also ends this one directly.
        activity.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.activity_setting, null, false);
        // Bind each view in turn; the first one missing is reported below.
        int missingId = R.id.backPress;
        LinearLayout backPress = (LinearLayout) view.findViewById(R.id.backPress);
        if (backPress != null) {
            missingId = R.id.changePassword;
            TextView changePassword = (TextView) view.findViewById(R.id.changePassword);
            if (changePassword != null) {
                missingId = R.id.logout;
                TextView logout = (TextView) view.findViewById(R.id.logout);
                if (logout != null) {
                    missingId = R.id.notificationDescription;
                    TextView notificationDescription = (TextView) view.findViewById(R.id.notificationDescription);
                    if (notificationDescription != null) {
                        missingId = R.id.switchNotification;
                        SwitchCompat switchNotification = (SwitchCompat) view.findViewById(R.id.switchNotification);
                        if (switchNotification != null) {
                            binding = new SettingBinding((LinearLayout) view, backPress, changePassword, logout,
                                    notificationDescription, switchNotification);
                            setContentView(binding.root);

                            appContext = this;
                            // The session must exist before the notification check below, which
                            // reads its preferences.
                            session = new SessionManager(this);

                            if (binding != null && appContext != null) {
                                SettingBinding bindingLocal = binding;
                                Context context = appContext;

                                bindingLocal.backPress.setOnClickListener(new SettingClickListener(bindingLocal, this));
                                bindingLocal.logout.setOnClickListener(new LogoutClickListener(bindingLocal, this));
                                bindingLocal.switchNotification.setOnClickListener(new NotificationToggleClickListener(bindingLocal, this));
                                // Only the change-password listener also gets the context; the
                                // others get the binding and this activity.
                                bindingLocal.changePassword.setOnClickListener(new ChangePasswordClickListener(context, bindingLocal, this));

                                String notify = (session != null) ? session.preferences.getString("notification", "") : null;
                                // areEqual accepts null, so a missing session or a value such as
                                // "" leaves the switch unchecked and notificationEnabled false.
                                if (Intrinsics.areEqual(notify, "1")) {
                                    notificationEnabled = true;

                                    SwitchCompat switchCompat = bindingLocal.switchNotification;
                                    switchCompat.setChecked(true);
                                }
                            }
                            return;
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Looks a view up in the content view once and reuses it; a failed lookup is stored as null,
     * so that id is searched again on the next call.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        // The int id is boxed to an Integer, matching the key boxed by put below.
        View view = (View) viewCache.get(id);

        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }
}
