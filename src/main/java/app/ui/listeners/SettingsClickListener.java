/*
 * Click handler for the settings entry of the main activity's drawer. It closes the drawer and
 * then starts SettingActivity.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.binding.DrawerLayoutBinding;

import com.selvatia.activity.MainActivity;
import com.selvatia.activity.SettingActivity;

/**
 * @see MainActivity
 */
public final class SettingsClickListener implements View.OnClickListener {
  public final FragmentActivity context;
  public final MainActivity activity;

  public SettingsClickListener(FragmentActivity context, DrawerLayoutBinding binding, MainActivity activity) {
    this.context = context;
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    MainActivity.closeDrawer(activity);
    // The FragmentActivity passed in is the Intent's context, but the main activity itself
    // launches it.
    activity.startActivity(new Intent(context, SettingActivity.class));
  }
}
