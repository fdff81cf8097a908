/*
 * Shows a pull-to-refresh list of a doctor's appointments of one type. newInstance wraps the
 * caller's bundle, onCreate reads the source and type from it, and onCreateView builds the
 * binding, list, adapter and listeners before the first load. loadAppointments posts the type and
 * the stored doctor id; AppointmentLoadCallback refills the appointments list in place, and
 * updateEmptyState picks the no-data text. A successful return from the detail screen reloads the
 * list.
 */
package app.appointments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.AppointmentAdapter;
import app.binding.RefreshListBinding;
import app.ui.helpers.AppUtils;
import app.ui.helpers.SessionManager;

import com.selvatia.R;
import com.selvatia.model.DataDoctorListModel;

import core.network.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;

public final class AppointmentsFragment extends Fragment {

    public RefreshListBinding binding;
    /**
     * Value of "isFrom" from the arguments, passed only to the adapter.
     */
    public String sourceFrom;
    public String appointmentType;
    /**
     * Created in onCreateView and shared by reference with the adapter and the click handler, so
     * the load callback must change it in place and not replace it.
     */
    public ArrayList<DataDoctorListModel> appointments;
    /**
     * Set in onCreateView; loadAppointments and updateEmptyState do nothing while it is null.
     */
    public FragmentActivity activity;
    public AppointmentAdapter adapter;
    public SessionManager sessionManager;

    /**
     * Fragments are recreated through this no-argument constructor, so values reach the fragment
     * through its arguments, as newInstance sets them.
     */
    public AppointmentsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle params = getArguments() != null ? getArguments().getBundle("param1") : null;
            if (params != null) {
                // Each key is read only when present, so a missing "isFrom" or "type" leaves its
                // field null; with a null type, loadAppointments sends nothing.
                Bundle from = params.containsKey("isFrom") ? params : null;
                if (from != null) {
                    sourceFrom = from.getString("isFrom");
                }
                Bundle type = params.containsKey("type") ? params : null;
                if (type != null) {
                    appointmentType = type.getString("type");
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater layoutInflater = getLayoutInflater();
        View viewInflate = layoutInflater.inflate(R.layout.fragment_appointments, container, false);
        // Id of the view being looked up, reported if it is missing
        int i = R.id.noDataFound;
        TextView textView = viewInflate.findViewById(R.id.noDataFound);
        if (textView != null) {
            i = R.id.recyclerViewAppointment;
            RecyclerView recyclerView = viewInflate.findViewById(R.id.recyclerViewAppointment);
            if (recyclerView != null) {
                // The inflated root is itself the refresh layout, so it fills both the root and
                // the swipeToRefresh slots.
                SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) viewInflate;
                binding = new RefreshListBinding(refreshLayout, textView, recyclerView, refreshLayout);
                activity = getActivity();
                sessionManager = new SessionManager(activity);
                // binding was just assigned, so only a null activity skips the setup and the first
                // load; the view is still returned.
                if (binding != null && activity != null) {
                    appointments = new ArrayList<>();
                    binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                    adapter = new AppointmentAdapter(activity, appointments, new AppointmentClickHandler(appointments, binding, this), sourceFrom);
                    binding.recyclerView.setAdapter(adapter);
                    binding.swipeToRefresh.setOnRefreshListener(new AppointmentRefreshListener(binding, this));
                    // If appointmentType is null this sends no request, and the list stays empty
                    // with no empty-state message set.
                    loadAppointments();
                }
                return binding != null ? binding.root : null;
            }
        }
        // Reached when either view is missing; getResourceName turns the id held in i into the
        // resource name shown in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
    }


    /**
     * Shows the refresh spinner and posts "get_doctor_appointments" with the type and the doctor
     * id; the callback later clears the spinner. It returns without a request if the type, binding
     * or activity is null.
     */
    public final void loadAppointments() {
        String appointmentType = this.appointmentType;
        if (appointmentType != null) {
            RefreshListBinding binding = this.binding;
            if (binding != null) {
                FragmentActivity appActivity = this.activity;
                if (appActivity != null) {
                    binding.swipeToRefresh.setRefreshing(true);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("type", appointmentType);
                    SessionManager sessionManager = this.sessionManager;
                    if (sessionManager != null) {
                        // The doctor id comes from the session preferences and defaults to an
                        // empty string, so doctor_id is sent whenever a session manager exists.
                        String string = sessionManager.preferences.getString("id", "");
                        if (string != null) {
                            map.put("doctor_id", string);
                        }
                    }
                    ApiClient.request(appActivity, "get_doctor_appointments", map, null, null, new AppointmentLoadCallback(binding, appointmentType, this));
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // AppointmentClickHandler opens the patient detail with request
        // code 7, and a successful return from 7 or 8 reloads the list.
        if (resultCode == Activity.RESULT_OK && (requestCode == 7 || requestCode == 8)) {
            loadAppointments();
        }
    }


    /**
     * onCreate reads the caller's bundle back from this same "param1" key.
     */
    public static final AppointmentsFragment newInstance(Bundle param) {
        AppointmentsFragment fragment = new AppointmentsFragment();
        Bundle args = new Bundle();
        args.putBundle("param1", param);
        fragment.setArguments(args);
        return fragment;
    }

    // Hides the empty-state text when there are appointments, otherwise shows the message for the current type
    public static final void updateEmptyState(AppointmentsFragment fragment) {
        RefreshListBinding binding = fragment.binding;
        FragmentActivity activity = fragment.activity;
        if (binding != null && activity != null) {
            ArrayList<DataDoctorListModel> appointments = fragment.appointments;
            // A null list counts as empty.
            boolean hasItems = appointments != null && appointments.size() > 0;
            if (hasItems) {
                AppUtils.Companion.hide(binding.noDataFound);
                return;
            }
            // The null check matters because a switch on a null String throws; with a null type
            // the text is left unchanged and only made visible, and an unlisted type gets the same
            // general message as "all".
            String type = fragment.appointmentType;
            if (type != null) {
                switch (type) {
                    case "completed":
                        TextView noDataFound = binding.noDataFound;
                        noDataFound.setText(activity.getResources().getString(R.string.no_completed_appointment_found));
                        break;
                    case "all":
                    default:
                        TextView emptyText = binding.noDataFound;
                        emptyText.setText(activity.getResources().getString(R.string.no_appointment_found));
                        break;
                    case "upcoming":
                        TextView upcomingText = binding.noDataFound;
                        upcomingText.setText(activity.getResources().getString(R.string.no_upcoming_appointment_found));
                        break;
                }
            }
            AppUtils.Companion.show(binding.noDataFound);
        }
    }
}
