/*
 * Click listener for the appointments screen's back control: it keeps only the
 * AppointmentsActivity and calls its onBackPressed on every click.
 */
package app.ui.listeners;

import android.view.View;

import app.binding.TabbedLayoutBinding;

import com.selvatia.activity.AppointmentsActivity;

public final class AppointmentsBackClickListener implements View.OnClickListener {
  public final AppointmentsActivity activity;

  /**
   * Only the activity is stored; the binding is not kept.
   */
  public AppointmentsBackClickListener(TabbedLayoutBinding binding, AppointmentsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    // Each click goes back, like the system back button.
    activity.onBackPressed();
  }
}
