/*
 * Shows a paged list of patients for the signed-in doctor, loaded from the "get_patient_list"
 * endpoint ten rows at a time. onCreate binds the layout's views and wires one shared list into
 * PatientsAdapter. It then attaches item, pull-to-refresh and scroll listeners and asks for the
 * first page. loadPatients builds the request from the session id and the current page.
 * PatientListCallback appends the returned rows, advances page and sets the loading and end flags,
 * which live in public fields here. updateListVisibility settles the spinners and chooses between
 * the list and the empty message once a request ends.
 */
package com.selvatia.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selvatia.R;
import com.selvatia.model.DataDoctorListModel;

import core.network.ApiClient;

import app.ui.listeners.MyPatientItemListener;
import app.ui.listeners.MyPatientRefreshListener;
import app.ui.listeners.MyPatientScrollListener;
import app.adapter.PatientsAdapter;
import app.ui.binding.MyPatientViews;
import app.ui.helpers.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;

public final class MyPatientActivity extends AppCompatActivity {
    public Context context;
    public MyPatientViews binding;
    public SessionManager session;
    /**
     * This is the same instance the adapter holds, so rows are added or cleared here and the
     * adapter then only needs a notify call.
     */
    public ArrayList<DataDoctorListModel> patients;
    public PatientsAdapter adapter;
    /**
     * One-based number of the next page to request. PatientListCallback adds one after each page
     * that returns rows, and a reset puts it back to 1.
     */
    public int page = 1;
    /**
     * True from the moment a request is sent until PatientListCallback handles its success or its
     * error.
     */
    public boolean isLoading;
    /**
     * Set by PatientListCallback when a page comes back with no rows, and cleared again on each
     * reset.
     */
    public boolean endReached;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.activity_my_patient, null, false);
        // Holds the id of the view being looked up, for the error message below.
        int missingId = R.id.backPress;
        LinearLayout backPress = (LinearLayout) view.findViewById(R.id.backPress);
        if (backPress != null) {
            missingId = R.id.bottomLoader;
            RelativeLayout bottomLoader = (RelativeLayout) view.findViewById(R.id.bottomLoader);
            if (bottomLoader != null) {
                missingId = R.id.noDataFound;
                TextView noDataFound = (TextView) view.findViewById(R.id.noDataFound);
                if (noDataFound != null) {
                    missingId = R.id.recyclerViewPatientList;
                    RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewPatientList);
                    if (recyclerView != null) {
                        missingId = R.id.swipeToRefresh;
                        SwipeRefreshLayout swipeToRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeToRefresh);
                        if (swipeToRefresh != null) {
                            missingId = R.id.toolbar;
                            RelativeLayout toolbar = (RelativeLayout) view.findViewById(R.id.toolbar);
                            if (toolbar != null) {
                                // The inflated root is cast to RelativeLayout, so the top view of
                                // activity_my_patient must be one or this line throws a
                                // ClassCastException.
                                MyPatientViews views = new MyPatientViews((RelativeLayout) view, backPress, bottomLoader,
                                        noDataFound, recyclerView, swipeToRefresh, toolbar);
                                this.binding = views;
                                this.setContentView(views.root);
                                this.context = this;
                                this.session = new SessionManager(this);
                                MyPatientViews current = this.binding;
                                if (current != null && this.context != null) {
                                    ArrayList<DataDoctorListModel> list = new ArrayList<>();
                                    this.patients = list;
                                    current.recyclerViewPatientList.setLayoutManager(new LinearLayoutManager(this.context));
                                    // The activity is passed as a FragmentActivity, and the cast
                                    // holds because AppCompatActivity extends it.
                                    this.adapter = new PatientsAdapter((FragmentActivity) this.context, list,
                                            new MyPatientItemListener(current, this));
                                    current.recyclerViewPatientList.setAdapter(this.adapter);
                                    current.swipeToRefresh.setOnRefreshListener(new MyPatientRefreshListener(current, this));
                                    SwipeRefreshLayout swipe = current.swipeToRefresh;
                                    // The spinner starts before the first request.
                                    // loadPatients(true, true) then clears the still empty list,
                                    // sets page to 1 and turns the spinner on again.
                                    swipe.setRefreshing(true);
                                    this.loadPatients(true, true);
                                    // The scroll listener is attached only after the first request
                                    // has been sent.
                                    current.recyclerViewPatientList.addOnScrollListener(new MyPatientScrollListener(current, this));
                                }
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. missingId still holds that view's id, so if
        // backPress was found but bottomLoader was not, the message names bottomLoader.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * With reset true it starts over from page 1 with an empty list; with reset false it fetches
     * the next page and appends it. showLoadingSpinner is used only together with reset. The
     * method does nothing until onCreate has set binding and context.
     */
    public final void loadPatients(boolean reset, boolean showLoadingSpinner) {
        MyPatientViews v = this.binding;
        if (v != null) {
            Context ctx = this.context;
            if (ctx != null) {
                if (reset) {
                    ArrayList<DataDoctorListModel> list = this.patients;
                    if (list != null) {
                        // The rows are cleared before the response arrives, and the adapter is told
                        // at once, so the list never binds rows that are gone.
                        list.clear();
                        if (this.adapter != null) {
                            this.adapter.notifyDataSetChanged();
                        }
                    }

                    this.page = 1;
                    this.endReached = false;
                    if (showLoadingSpinner) {
                        SwipeRefreshLayout swipe = v.swipeToRefresh;
                        swipe.setRefreshing(true);
                    }
                } else {
                    RelativeLayout bottomLoader = v.bottomLoader;
                    // The bottom loader marks a next-page fetch, and the swipe
                    // spinner is turned off so only one indicator shows.
                    bottomLoader.setVisibility(View.VISIBLE);
                    SwipeRefreshLayout swipe = v.swipeToRefresh;
                    swipe.setRefreshing(false);
                }

                TextView noDataFound = v.noDataFound;
                // The empty message stays hidden while the request runs, and the
                // callback decides whether to show it again.
                noDataFound.setVisibility(View.GONE);
                this.isLoading = true;
                HashMap<String, String> params = new HashMap<>();
                SessionManager sessionManager = this.session;
                if (sessionManager != null) {
                    // If no id is stored, an empty doctor_id is sent rather than the parameter
                    // being left out.
                    String doctorId = sessionManager.preferences.getString("id", "");
                    if (doctorId != null) {
                        params.put("doctor_id", doctorId);
                    }
                }

                // After two pages that returned rows, page is 3, so a non-reset call asks for page
                // 3 with the fixed limit of 10.
                params.put("page", String.valueOf(this.page));
                params.put("limit", "10");
                // The callback holds the views and this activity, and it updates both when the
                // response arrives.
                PatientListCallback callback = new PatientListCallback(v, this, reset, showLoadingSpinner);
                ApiClient.request(ctx, "get_patient_list", params, null, null, callback);
            }
        }

    }

    /**
     * Called by PatientListCallback after both success and error. When page is still 1 after a
     * success, the first page came back empty, because a page with rows would have raised page to
     * 2.
     */
    public static final void updateListVisibility(MyPatientActivity activity) {
        MyPatientViews v = activity.binding;
        if (v != null) {
            SwipeRefreshLayout swipe = v.swipeToRefresh;
            swipe.setRefreshing(false);
            RelativeLayout bottomLoader = v.bottomLoader;
            bottomLoader.setVisibility(View.GONE);
            // Nothing was loaded yet while still on the first page.
            if (activity.page == 1) {
                RecyclerView recyclerView = v.recyclerViewPatientList;
                recyclerView.setVisibility(View.GONE);
                TextView noDataFound = v.noDataFound;
                noDataFound.setVisibility(View.VISIBLE);
            } else {
                RecyclerView recyclerView = v.recyclerViewPatientList;
                recyclerView.setVisibility(View.VISIBLE);
                TextView noDataFound = v.noDataFound;
                noDataFound.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Gives code that holds only the activity a static way to call loadPatients.
     */
    public static final void reloadPatients(MyPatientActivity activity, boolean reset, boolean showLoadingSpinner) {
        activity.loadPatients(reset, showLoadingSpinner);
    }
}
