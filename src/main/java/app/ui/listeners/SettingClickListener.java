/*
 * Back handler for the settings screen, which behaves like the system back button on each click.
 */
package app.ui.listeners;

import android.view.View;

import app.binding.SettingBinding;

import com.selvatia.activity.SettingActivity;

public final class SettingClickListener implements View.OnClickListener {
  public final SettingActivity activity;

  public SettingClickListener(SettingBinding binding, SettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    // Each click goes back; the binding is not kept.
    activity.onBackPressed();
  }
}
