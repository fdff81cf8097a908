/*
 * The click and CallPermissionListener work as a two-step chain. This class picks the number and
 * asks Dexter for CALL_PHONE. The permission listener then reads patientActivity from this
 * instance and places the call once the grant is reported.
 */
package app.ui.listeners;

import android.Manifest;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.selvatia.R;
import com.selvatia.activity.PatientDetailActivity;
import com.selvatia.model.DataDoctorListModel;
import com.karumi.dexter.Dexter;

import app.binding.DetailBinding;
import app.ui.helpers.AppUtils;
import kotlin.text.StringsKt;

/**
 * Call button on patient detail: rings the patient's mobile once CALL_PHONE is granted, otherwise
 * reports that there is no number.
 */
public final class CallContactClickListener implements View.OnClickListener {
    public final FragmentActivity activity;
    public final DataDoctorListModel appointment;
    public final PatientDetailActivity patientActivity;

    public CallContactClickListener(FragmentActivity fragmentActivity, DetailBinding detailBinding, PatientDetailActivity patientDetailActivity, DataDoctorListModel dataDoctorListModel) {
        this.activity = fragmentActivity;
        this.patientActivity = patientDetailActivity;
        this.appointment = dataDoctorListModel;
    }

    @Override
    public final void onClick(View view) {
        String mobile;
        DataDoctorListModel dataDoctorListModel = this.appointment;
        if (dataDoctorListModel != null && (mobile = dataDoctorListModel.getMobile()) != null) {
            // A blank mobile such as "  " counts as missing, so whitespace never becomes a tel:
            // URI.
            if (StringsKt.isBlank(mobile)) {
                mobile = null;
            }
            if (mobile != null) {
                // The call happens only after Dexter's asynchronous check, so this method returns
                // before any dialing.
                Dexter.withActivity(this.patientActivity).withPermissions(Manifest.permission.CALL_PHONE).withListener(new CallPermissionListener(mobile, this)).check();
                return;
            }
        }
        // The dialog is shown on the fragment activity, while its text comes from the patient
        // activity's resources.
        FragmentActivity fragmentActivity = this.activity;
        String string = this.patientActivity.getResources().getString(R.string.no_contact_number_found);
        // Reached for a null appointment or a null or blank mobile; NoContactCallback takes no action
        // on confirm.
        AppUtils.Companion.showSingleButtonDialog(fragmentActivity, string, true, new NoContactCallback());
    }
}
