/*
 * Shows one appointment and lets the doctor change its status and attach images. onCreate first
 * checks that all nineteen views exist, then builds DetailBinding. It reads the appt_id and title
 * extras, sets up the image grid and wires the back and save listeners. Last, it calls
 * loadAppointment, whose callback fills the screen. onActivityResult appends picked image paths to
 * the same list the adapter shows. The listener and callback classes receive this activity and
 * work through its public fields.
 */
package com.selvatia.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvatia.R;

import core.network.ApiClient;

import app.adapter.PrescriptionImageAdapter;
import app.binding.DetailBinding;
import app.ui.helpers.AppUtils;
import app.ui.helpers.SessionManager;
import app.ui.listeners.BackClickListener;
import app.ui.listeners.PatientDetailLoadCallback;
import app.ui.listeners.PhotoSelectionListener;
import app.ui.listeners.StatusUpdateClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

import com.nguyenhoanglam.imagepicker.model.Image;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One appointment for the extra appt_id: the patient's data, a status change with a confirmation,
 * a call button and a list of picked images. A saved status change returns RESULT_OK, so the
 * list that opened this screen reloads.
 */
public final class PatientDetailActivity extends AppCompatActivity {
    public DetailBinding binding;
    /**
     * Set to this activity and passed to every listener and request.
     */
    public FragmentActivity context;
    /**
     * Null when the intent has no appt_id, which stops loadAppointment.
     */
    public String appointmentId;
    /**
     * The appointment's status as loaded; the spinner offers it first.
     */
    public String originalStatus;
    /**
     * The spinner's choice, lower case like the statuses the server knows.
     */
    public String selectedStatus;
    public boolean statusUpdated;
    /**
     * The loading dialog of the request under way.
     */
    public Dialog dialog;
    public HashMap<Integer, View> viewCache;
    /**
     * Entry 0 is the add cell, the picked image paths follow.
     */
    public ArrayList<String> images;
    public PrescriptionImageAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.activity_patient_detail, null, false);
        // Every view the binding takes must be in the layout; the first one missing is reported.
        int[] requiredIds = {R.id.appointmentStatus, R.id.appointmentsDate, R.id.appointmentsTime, R.id.backPress,
                R.id.callButton, R.id.dataLayout, R.id.noteEditText, R.id.patientAge, R.id.patientEmail,
                R.id.patientGender, R.id.patientImage, R.id.patientName, R.id.patientNumber, R.id.recyclerView,
                R.id.saveBtn, R.id.spinLayout, R.id.spinnerCardView, R.id.statusSpinner, R.id.toolbarTitle};
        // Runs before any cast, so a missing view fails with its resource name; for example, a
        // layout without saveBtn gives a message ending in id/saveBtn.
        for (int requiredId : requiredIds) {
            if (view.findViewById(requiredId) == null) {
                String resourceName = view.getResources().getResourceName(requiredId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        // Each id is looked up a second time here; each cast must match the view type in the
        // layout.
        binding = new DetailBinding((RelativeLayout) view,
                (TextView) view.findViewById(R.id.appointmentStatus),
                (TextView) view.findViewById(R.id.appointmentsDate),
                (TextView) view.findViewById(R.id.appointmentsTime),
                (LinearLayout) view.findViewById(R.id.backPress),
                (TextView) view.findViewById(R.id.callButton),
                (NestedScrollView) view.findViewById(R.id.dataLayout),
                (EditText) view.findViewById(R.id.noteEditText),
                (TextView) view.findViewById(R.id.patientAge),
                (TextView) view.findViewById(R.id.patientEmail),
                (TextView) view.findViewById(R.id.patientGender),
                (CircleImageView) view.findViewById(R.id.patientImage),
                (TextView) view.findViewById(R.id.patientName),
                (TextView) view.findViewById(R.id.patientNumber),
                (RecyclerView) view.findViewById(R.id.recyclerView),
                (Button) view.findViewById(R.id.saveBtn),
                (LinearLayout) view.findViewById(R.id.spinLayout),
                (CardView) view.findViewById(R.id.spinnerCardView),
                (Spinner) view.findViewById(R.id.statusSpinner),
                (TextView) view.findViewById(R.id.toolbarTitle));
        setContentView(binding.root);
        context = this;

        Intent intent = getIntent();
        appointmentId = intent.getStringExtra("appt_id");
        // A notification passes its topic as the title.
        String title = intent.getStringExtra("title");
        // A missing or empty title keeps the layout's toolbar text.
        if (title != null && title.length() > 0) {
            binding.toolbarTitle.setText(title);
        }

        // The adapter shows this list in place, so it is only ever changed, never replaced.
        images = new ArrayList<>();
        images.add("");
        adapter = new PrescriptionImageAdapter(context, images);
        // Set before the adapter is attached, so taps on the cells reach PhotoSelectionListener
        // from the start.
        adapter.listener = new PhotoSelectionListener(context, binding, this);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setAdapter(adapter);

        binding.backPress.setOnClickListener(new BackClickListener(context, binding, this));
        binding.saveBtn.setOnClickListener(new StatusUpdateClickListener(context, binding, this));
        // Called last, once the binding and the image list exist.
        loadAppointment();
    }

    /**
     * Requests the appointment behind a loading dialog; PatientDetailLoadCallback fills the screen,
     * builds the status spinner and wires the call button. Without appt_id nothing is requested.
     */
    public final void loadAppointment() {
        // Without appt_id no dialog appears and the screen keeps the layout's content.
        if (appointmentId == null) {
            return;
        }
        // A new dialog replaces the field on each call.
        dialog = AppUtils.Companion.showLoadingDialog(context);
        HashMap<String, String> params = new HashMap<>();
        params.put("appt_id", appointmentId);
        // A fresh SessionManager reads the doctor id; an id that was never stored is sent empty.
        params.put("doctor_id", new SessionManager(context).preferences.getString("id", ""));
        params.put("type", "doctor");
        ApiClient.request(context, "get_appointment_detail", params, null, null, new PatientDetailLoadCallback(dialog, this));
    }

    /**
     * Adds the images picked in the image picker (request code 100) after the add cell.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's request code with RESULT_OK and data goes on; cancels and other
        // results change nothing.
        if (requestCode != 100 || resultCode != RESULT_OK || data == null) {
            return;
        }
        ArrayList<Image> picked = data.getParcelableArrayListExtra("ImagePickerImages");
        if (picked != null) {
            // Example: with images [""], picking images with paths p1 and p2 gives ["", p1, p2]. A
            // later pick appends further, and a null or empty path is skipped.
            for (Image image : picked) {
                if (image.getPath() != null && image.getPath().length() > 0) {
                    images.add(image.getPath());
                }
            }
            // Notified once after the loop, even when every path was skipped.
            adapter.notifyDataSetChanged();
        }
    }
}
