/*
 * Handles the reply that loads one appointment for the patient detail screen. The progress dialog
 * is closed first, then the JSON is parsed with Gson into DoctorDetailModel and each non-empty
 * field is written into the binding, so empty or null fields leave the view as the layout had it.
 * The loaded status decides which status choices the spinner offers and whether the spinner and
 * save button are shown. Nothing is filled when the data, the binding or the context is null.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.widget.ArrayAdapter;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.selvatia.R;
import com.selvatia.activity.PatientDetailActivity;
import com.selvatia.model.DataDoctorListModel;
import com.selvatia.model.DoctorDetailModel;

import org.json.JSONObject;

import app.binding.DetailBinding;
import app.ui.helpers.AppUtils;
import app.network.ResponseCallback;

import kotlin.text.StringsKt;

public final class PatientDetailLoadCallback implements ResponseCallback {

    public final Dialog progressDialog;
    public final PatientDetailActivity patientActivity;

    public PatientDetailLoadCallback(Dialog dialog, PatientDetailActivity patientActivity) {
        this.progressDialog = dialog;
        this.patientActivity = patientActivity;
    }

    @Override
    public void onSuccess(JSONObject result, String message) {
        Dialog dialog = progressDialog;
        dialog.dismiss();
        // String.valueOf turns the JSONObject back into JSON text for Gson.
        DataDoctorListModel data = new Gson().fromJson(String.valueOf(result), DoctorDetailModel.class).getData();
        if (data != null) {
            PatientDetailActivity activity = patientActivity;
            DetailBinding binding = activity.binding;
            if (binding != null) {
                // The context is needed for the adapter and listeners created below.
                FragmentActivity context = activity.context;
                if (context != null) {
                    String profilePhoto = data.getProfile_photo();
                    if (profilePhoto != null && profilePhoto.length() > 0) {
                        AppUtils.Companion.loadImage(activity, profilePhoto, binding.patientImage, AppUtils.imagePlaceholderOptions);
                    }
                    String mobile = data.getMobile();
                    if (mobile != null && mobile.length() > 0) {
                        binding.patientNumber.setText(mobile);
                    }
                    String gender = data.getGender();
                    if (gender != null && gender.length() > 0) {
                        binding.patientGender.setText(gender);
                    }
                    String email = data.getEmail();
                    if (email != null && email.length() > 0) {
                        binding.patientEmail.setText(email);
                    }
                    String note = data.getNote();
                    if (note != null && note.length() > 0) {
                        binding.noteEditText.setText(note);
                    }
                    String patient_name = data.getPatient_name();
                    if (patient_name != null && patient_name.length() > 0) {
                        binding.patientName.setText(patient_name);
                    }
                    String age = data.getAge();
                    if (age != null && age.length() > 0) {
                        // For example an age of "42" shows as "42" followed by the years string.
                        binding.patientAge.setText(String.format("%s %s",
                                age, activity.getResources().getString(R.string.years)));
                    }
                    String status = data.getStatus();
                    boolean spinnerShown = false;
                    // An empty status leaves originalStatus as it was and shows no spinner.
                    if (status != null && status.length() > 0) {
                        binding.appointmentStatus.setText(String.format("%s %s",
                                StringsKt.capitalize(status), activity.getResources().getString(R.string.appointment)));
                        String loadedStatus = data.getStatus();
                        // The loaded status is the one the save button compares the pick with.
                        activity.originalStatus = loadedStatus;
                        String[] statusOptions = null;
                        // Only upcoming and not attended appointments may still change status
                        if ("upcoming".equals(loadedStatus)) {
                            // The current status comes first, so the spinner starts on it; for
                            // "upcoming" the four options are that status, not attended, completed
                            // and cancel.
                            statusOptions = new String[]{
                                    AppUtils.Companion.formatStatusLabel(activity.originalStatus),
                                    AppUtils.Companion.formatStatusLabel("not attended"),
                                    AppUtils.Companion.formatStatusLabel("completed"),
                                    AppUtils.Companion.formatStatusLabel("cancel")};
                        } else if ("not attended".equals(loadedStatus)) {
                            // A "not attended" appointment can only stay as it is or be cancelled.
                            statusOptions = new String[]{
                                    AppUtils.Companion.formatStatusLabel(activity.originalStatus),
                                    AppUtils.Companion.formatStatusLabel("cancel")};
                        } else {
                            // Every other loadedStatus is final, so the spinner card and the save button
                            // are hidden.
                            AppUtils.Companion.hide(binding.spinnerCardView);
                            AppUtils.Companion.hide(binding.saveBtn);
                        }
                        if (statusOptions != null) {
                            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, R.layout.spinner_item, statusOptions);
                            binding.statusSpinner.setAdapter(arrayAdapter);
                            // Spinners report their first item as selected once laid out, so the
                            // listener also sees the current status.
                            binding.statusSpinner.setOnItemSelectedListener(new SpecialitySelectedListener(context, binding, activity, data));
                            spinnerShown = true;
                        }
                    }
                    // Reached with no status or a final one; for example "completed" hides the
                    // spinner card, the save button and the spin layout.
                    if (!spinnerShown) {
                        AppUtils.Companion.hide(binding.spinLayout);
                    }
                    String date = data.getDate();
                    // A missing date or time clears the text instead of leaving the layout's
                    // value.
                    binding.appointmentsDate.setText(date != null ? AppUtils.Companion.formatDate(date) : null);
                    String time = data.getTime();
                    binding.appointmentsTime.setText(time != null ? AppUtils.Companion.formatTime(time) : null);
                    // The call button is wired only here, after a successful load.
                    binding.callButton.setOnClickListener(new CallContactClickListener(context, binding, activity, data));
                }
            }
        }
    }

    @Override
    public void onError(String errorMessage) {
        // An error only closes the progress dialog and leaves every view as the layout set it.
        Dialog dialog = progressDialog;
        dialog.dismiss();
    }
}
