/*
 * Logout request callback. On success and on error alike it dismisses the progress dialog and logs
 * the user out locally.
 */
package app.ui.listeners;

import android.app.Dialog;

import app.network.ResponseCallback;

import com.selvatia.activity.SettingActivity;

import org.json.JSONObject;

public final class LogoutCallback implements ResponseCallback {
  public final Dialog dialog;
  public final SettingActivity activity;

  public LogoutCallback(Dialog dialog, SettingActivity activity) {
    this.dialog = dialog;
    this.activity = activity;
  }

  @Override
  public void onSuccess(JSONObject response, String msg) {
    dialog.dismiss();
    SettingActivity.logout(activity);
  }

  @Override
  public void onError(String errorMessage) {
    dialog.dismiss();
    SettingActivity.logout(activity);
  }
}
