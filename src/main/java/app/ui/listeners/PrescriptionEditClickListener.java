/*
 * Back button handler for the prescription edit screen. The binding it is given is not stored.
 */
package app.ui.listeners;

import android.view.View;

import app.binding.PrescriptionEditViews;

import com.selvatia.activity.PrescriptionEditActivity;

/**
 * @see PrescriptionEditActivity
 */
public final class PrescriptionEditClickListener implements View.OnClickListener {
  public final PrescriptionEditActivity activity;

  public PrescriptionEditClickListener(PrescriptionEditViews binding, PrescriptionEditActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    // Each click goes back.
    activity.onBackPressed();
  }
}
