/*
 * Shows and reloads the prescription for one appointment. onCreate inflates the layout, checks
 * each required child view, wraps them in a PrescriptionEditViews binding and reads the
 * appointment id from the launching intent's "appt_id" extra. It then attaches the refresh
 * listener, turns the swipe spinner on and calls loadPrescription. loadPrescription sends a
 * "get_prescription" request whose PrescriptionLoadCallback receives the context, the binding and
 * this activity. The static reloadPrescription runs the same guarded load for any caller holding
 * the activity. binding and appContext must be set by onCreate before a load does anything.
 */
package com.selvatia.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selvatia.R;

import core.network.ApiClient;

import app.binding.PrescriptionEditViews;
import app.ui.listeners.NoOpClickListener;
import app.ui.listeners.PrescriptionEditClickListener;
import app.ui.listeners.PrescriptionEditRefreshListener;

import java.util.HashMap;

public final class PrescriptionEditActivity extends AppCompatActivity {

    /**
     * Null until onCreate has found every view; loadPrescription does nothing while it is null.
     */
    public PrescriptionEditViews binding;
    public Context appContext;
    /**
     * Appointment id from the "appt_id" extra; it stays null when the extra is absent, and then a
     * load only stops the spinner.
     */
    public String apptId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated with no parent and attached later by setContentView; the root must be a
        // RelativeLayout because it is cast when the binding is built.
        View view = layoutInflater.inflate(R.layout.activity_prescription_edit, null, false);
        // Bind each view in turn; the first one missing is reported below.
        int missingId = R.id.backPress;
        LinearLayout backPress = (LinearLayout) view.findViewById(R.id.backPress);
        if (backPress != null) {
            missingId = R.id.edit;
            LinearLayout edit = (LinearLayout) view.findViewById(R.id.edit);
            if (edit != null) {
                missingId = R.id.noDataFound;
                TextView noDataFound = (TextView) view.findViewById(R.id.noDataFound);
                if (noDataFound != null) {
                    missingId = R.id.prescription;
                    EditText prescription = (EditText) view.findViewById(R.id.prescription);
                    if (prescription != null) {
                        missingId = R.id.recyclerView;
                        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
                        if (recyclerView != null) {
                            missingId = R.id.swipeToRefresh;
                            SwipeRefreshLayout swipeToRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeToRefresh);
                            if (swipeToRefresh != null) {
                                missingId = R.id.toolbar;
                                RelativeLayout toolbar = (RelativeLayout) view.findViewById(R.id.toolbar);
                                if (toolbar != null) {
                                    binding = new PrescriptionEditViews((RelativeLayout) view, backPress, edit, noDataFound,
                                            prescription, recyclerView, swipeToRefresh, toolbar);
                                    // Only now is the inflated tree shown; everything below relies
                                    // on the complete binding.
                                    setContentView(binding.root);

                                    appContext = this;
                                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(appContext);

                                    // A missing intent and an intent without extras both leave
                                    // bundle null, so apptId keeps its current value.
                                    Bundle bundle = (getIntent() != null) ? getIntent().getExtras() : null;

                                    if (bundle != null && bundle.containsKey("appt_id")) {
                                        apptId = bundle.getString("appt_id");
                                    }

                                    if (binding != null && appContext != null) {
                                        PrescriptionEditViews bindingLocal = binding;

                                        bindingLocal.swipeToRefresh.setOnRefreshListener(new PrescriptionEditRefreshListener(bindingLocal, this));
                                        // The spinner is switched on before the load;
                                        // loadPrescription switches it off itself only when there
                                        // is no apptId.
                                        bindingLocal.swipeToRefresh.setRefreshing(true);
                                        loadPrescription();

                                        bindingLocal.edit.setOnClickListener(NoOpClickListener.INSTANCE);
                                        bindingLocal.backPress.setOnClickListener(new PrescriptionEditClickListener(bindingLocal, this));
                                    }
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; missingId still holds the id being looked up then, so
        // if the prescription EditText is absent the message ends with that id's resource name in
        // package:id/prescription form.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Static entry point that forwards to loadPrescription, so callers holding only the activity
     * reuse the same checks.
     */
    public static final void reloadPrescription(PrescriptionEditActivity activity) {
        activity.loadPrescription();
    }

    public final void loadPrescription() {
        // Both are set together in onCreate, so a call made before then is silently ignored.
        if (binding != null && appContext != null) {
            PrescriptionEditViews bindingLocal = binding;
            Context context = appContext;

            TextView text = bindingLocal.noDataFound;
            // The noDataFound view is hidden at the start of every load, so an earlier empty
            // result does not stay on screen during the new request.
            text.setVisibility(View.GONE);

            String Id = apptId;
            if (Id != null) {
                HashMap params = new HashMap();
                params.put("appt_id", Id);

                // Request named "get_prescription" with appt_id as its only parameter; the two
                // null arguments pass nothing more, and the result goes to
                // PrescriptionLoadCallback.
                ApiClient.request(context, "get_prescription", params, null, null, new PrescriptionLoadCallback(context, bindingLocal, this));
            } else {
                // No request, so no callback stops the spinner.
                bindingLocal.swipeToRefresh.setRefreshing(false);
            }
        }
    }

}
