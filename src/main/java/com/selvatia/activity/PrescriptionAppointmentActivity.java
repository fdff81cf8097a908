/*
 * Shows the signed-in doctor's appointments as a list fetched ten rows per page, optionally
 * narrowed to one patient passed in the intent. onCreate looks up every required view, builds the
 * binding, wires the adapter and listeners, then starts the first load. loadAppointments either
 * restarts or continues paging and sends the request. AppointmentListCallback writes back into the
 * shared appointments, page and reachedEnd fields, and updateLoadingState turns those into view
 * visibility. isLoading is set true here before each request and false in the callback.
 */
package com.selvatia.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selvatia.R;
import com.selvatia.model.DataDoctorListModel;

import core.network.ApiClient;

import app.adapter.AppointmentsAdapter;
import app.ui.binding.PrescriptionAppointmentBinding;
import app.ui.helpers.SessionManager;
import app.ui.listeners.PatientAppointmentItemListener;
import app.ui.listeners.PrescriptionClickListener;
import app.ui.listeners.PrescriptionRefreshListener;
import app.ui.listeners.PrescriptionScrollListener;

import java.util.ArrayList;
import java.util.HashMap;

public final class PrescriptionAppointmentActivity extends AppCompatActivity {
    public PrescriptionAppointmentBinding binding;
    public SessionManager session;
    public Context context;
    /**
     * The one list object handed to the adapter and item listener; it is cleared and appended in
     * place, so all of them see the same rows.
     */
    public ArrayList<DataDoctorListModel> appointments;
    public AppointmentsAdapter adapter;
    /**
     * True from sending a request until its callback runs, on success or error.
     */
    public boolean isLoading;
    /**
     * Next page number to request, starting at 1; the callback adds one per non-empty reply and a
     * reset puts it back to 1.
     */
    public int page = 1;
    /**
     * Set by the callback once a page returns no rows; cleared only by a reset load.
     */
    public boolean reachedEnd;
    /**
     * From the patient_id extra; while null the request carries no patient filter.
     */
    public String patientId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_prescription_appointment, null, false);
        // Each required view is looked up in turn; the id of the first missing one is reported
        int missingId = R.id.backPress;
        LinearLayout backPress = (LinearLayout) view.findViewById(R.id.backPress);
        if (backPress != null) {
            missingId = R.id.bottomLoader;
            RelativeLayout bottomLoader = (RelativeLayout) view.findViewById(R.id.bottomLoader);
            if (bottomLoader != null) {
                missingId = R.id.noDataFound;
                TextView noDataFound = (TextView) view.findViewById(R.id.noDataFound);
                if (noDataFound != null) {
                    missingId = R.id.recyclerViewAppointment;
                    RecyclerView recyclerViewAppointment = (RecyclerView) view.findViewById(R.id.recyclerViewAppointment);
                    if (recyclerViewAppointment != null) {
                        missingId = R.id.swipeToRefresh;
                        SwipeRefreshLayout swipeToRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeToRefresh);
                        if (swipeToRefresh != null) {
                            missingId = R.id.toolbar;
                            RelativeLayout toolbar = (RelativeLayout) view.findViewById(R.id.toolbar);
                            if (toolbar != null) {
                                // The inflated root must be a RelativeLayout, since it is cast to
                                // that type for the binding.
                                binding = new PrescriptionAppointmentBinding((RelativeLayout) view, backPress,
                                        bottomLoader, noDataFound, recyclerViewAppointment, swipeToRefresh, toolbar);
                                setContentView(binding.root);
                                context = this;
                                session = new SessionManager(this);
                                Intent i = getIntent();
                                // A missing intent or missing extras leaves patientId null.
                                Bundle bundle = i != null ? i.getExtras() : null;
                                if (bundle != null) {
                                    if (bundle.containsKey("patient_id")) {
                                        patientId = bundle.getString("patient_id");
                                    }
                                }
                                PrescriptionAppointmentBinding localBinding = binding;
                                if (localBinding != null && context != null) {
                                    ArrayList<DataDoctorListModel> list = new ArrayList<>();
                                    appointments = list;
                                    localBinding.recyclerViewAppointment.setLayoutManager(new LinearLayoutManager(context));
                                    adapter = new AppointmentsAdapter(context, list,
                                            new PatientAppointmentItemListener(list, localBinding, this));
                                    localBinding.recyclerViewAppointment.setAdapter(adapter);
                                    localBinding.swipeToRefresh.setOnRefreshListener(new PrescriptionRefreshListener(localBinding, this));
                                    // The first load resets paging and shows the pull-to-refresh
                                    // spinner.
                                    loadAppointments(true, true);
                                    localBinding.recyclerViewAppointment.addOnScrollListener(
                                            new PrescriptionScrollListener(localBinding, this));
                                    localBinding.backPress.setOnClickListener(new PrescriptionClickListener(localBinding, this));
                                }
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. missingId then holds the first missing view,
        // e.g. R.id.noDataFound when backPress and bottomLoader were found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * With reset true, the list is emptied and paging restarts at page 1, with the top spinner
     * only when showRefresh is true. With reset false, the bottom loader shows for the next page
     * instead. Does nothing until onCreate has set binding and context.
     */
    public final void loadAppointments(boolean reset, boolean showRefresh) {
        PrescriptionAppointmentBinding localBinding = binding;
        if (localBinding == null || context == null) return;

        if (reset) {
            if (appointments != null) {
                appointments.clear();
                // The adapter is told at once so it stops showing the cleared rows.
                if (adapter != null) adapter.notifyDataSetChanged();
            }
            page = 1;
            reachedEnd = false;
            if (showRefresh) localBinding.swipeToRefresh.setRefreshing(true);
        } else {
            localBinding.bottomLoader.setVisibility(View.VISIBLE);
            // The top spinner is turned off so only the bottom loader shows while a further page
            // loads.
            localBinding.swipeToRefresh.setRefreshing(false);
        }

        localBinding.noDataFound.setVisibility(View.GONE);
        isLoading = true;

        HashMap<String, String> param = new HashMap<>();
        if (session != null) {
            // Doctor id comes from the session preferences under the key id.
            String doctorId = session.preferences.getString("id", "");
            if (doctorId != null) {
                param.put("doctor_id", doctorId);
            }
        }
        // Only the tapped patient's appointments are asked for.
        if (patientId != null) {
            param.put("patient_id", patientId);
        }
        // After a reset this asks for page 1 with limit 10; once the callback got rows, the next
        // non-reset call sends page 2.
        param.put("page", String.valueOf(page));
        param.put("limit", "10");

        // The callback gets this activity and binding and writes its result back into their
        // fields.
        ApiClient.request(context, "appointment_list", param, null, null,
                new AppointmentListCallback(localBinding, this, reset, showRefresh));
    }

    /**
     * Called by the callback after each reply. Both loaders stop, then page alone picks the views:
     * page 1 means no page has returned rows yet, so the empty text shows, while any higher page
     * keeps the list shown.
     */
    public static void updateLoadingState(PrescriptionAppointmentActivity activity) {
        PrescriptionAppointmentBinding binding = activity.binding;
        if (binding != null) {
            binding.swipeToRefresh.setRefreshing(false);
            binding.bottomLoader.setVisibility(View.GONE);

            if (activity.page == 1) {
                binding.recyclerViewAppointment.setVisibility(View.GONE);
                binding.noDataFound.setVisibility(View.VISIBLE);
            } else {
                binding.recyclerViewAppointment.setVisibility(View.VISIBLE);
                binding.noDataFound.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Forwards to loadAppointments with the same flags.
     */
    public static void requestAppointments(PrescriptionAppointmentActivity activity, boolean reset, boolean showRefresh) {
        activity.loadAppointments(reset, showRefresh);
    }
}
