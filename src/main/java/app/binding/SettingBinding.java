/*
 * Holds the settings screen's views: root, back control, the change-password and logout entries
 * and a SwitchCompat for notifications. The constructor stores them as given, without finding
 * views or checking for null.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

public final class SettingBinding {
  public final LinearLayout root;

  public final LinearLayout backPress;

  public final TextView changePassword;

  public final TextView logout;

  public final SwitchCompat switchNotification;

  /**
   * notificationDescription is accepted but not kept.
   */
  public SettingBinding(LinearLayout root, LinearLayout backPress, TextView changePassword,
      TextView logout, TextView notificationDescription, SwitchCompat switchNotification) {
    this.root = root;
    this.backPress = backPress;
    this.changePassword = changePassword;
    this.logout = logout;
    this.switchNotification = switchNotification;
  }
}
