/*
 * Click handler that sends a tap to the patient detail screen's back navigation; only the third
 * constructor argument is kept, and the activity and binding passed before it are ignored.
 */
package app.ui.listeners;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.selvatia.activity.PatientDetailActivity;

import app.binding.DetailBinding;

public final class BackClickListener implements View.OnClickListener {

    public final PatientDetailActivity patientActivity;

    public BackClickListener(FragmentActivity activity, DetailBinding binding, PatientDetailActivity activity1) {
        this.patientActivity = activity1;
    }

    @Override
    public final void onClick(View view) {
        patientActivity.onBackPressed();
    }
}
