/*
 * Back-arrow handler for PrescriptionDetailActivity that calls the activity's onBackPressed
 * directly, so the activity's own handling of back decides what happens.
 */
package app.ui.listeners;

import android.view.View;

import com.selvatia.activity.PrescriptionDetailActivity;

import app.binding.PrescriptionEditLayoutBinding;

public final class PrescriptionBackClickListener implements View.OnClickListener {
    public final PrescriptionDetailActivity activity;

    public PrescriptionBackClickListener(PrescriptionEditLayoutBinding binding, PrescriptionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
