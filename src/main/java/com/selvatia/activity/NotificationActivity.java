/*
 * Lists notifications for the signed-in user, fetched from "get_notifications" with the type fixed
 * to "doctor". onCreate binds the views, sets the back and refresh listeners and builds
 * NotificationsAdapter over one shared list. It then starts the first load with the spinner
 * running. loadNotifications sends a single request with no paging. NotificationListCallback
 * clears and refills the shared list, notifies the adapter and calls updateListVisibility, which
 * picks the empty message from the list size. reloadNotifications lets other classes start the
 * same request through a static call.
 */
package com.selvatia.activity;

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
import com.selvatia.model.DataNotificationModel;

import core.network.ApiClient;

import app.ui.listeners.NotificationBackClickListener;
import app.ui.listeners.NotificationItemListener;
import app.ui.listeners.NotificationRefreshListener;
import app.adapter.NotificationsAdapter;
import app.binding.NotificationViews;
import app.ui.helpers.AppUtils;
import app.ui.helpers.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;

public final class NotificationActivity extends AppCompatActivity {
    public NotificationViews binding;
    public FragmentActivity activity;
    /**
     * Shared by reference with the adapter and with NotificationItemListener, so clearing or
     * refilling it here shows up in both without handing over a new list.
     */
    public ArrayList<DataNotificationModel> notifications;
    public NotificationsAdapter adapter;
    public SessionManager session;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.activity_notification, null, false);
        // Holds the id of the view being looked up, for the error message below.
        int missingId = R.id.backPress;
        LinearLayout backPress = (LinearLayout) view.findViewById(R.id.backPress);
        if (backPress != null) {
            missingId = R.id.noDataFound;
            TextView noDataFound = (TextView) view.findViewById(R.id.noDataFound);
            if (noDataFound != null) {
                missingId = R.id.recyclerViewNotification;
                RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewNotification);
                if (recyclerView != null) {
                    missingId = R.id.swipeToRefresh;
                    SwipeRefreshLayout swipeToRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeToRefresh);
                    if (swipeToRefresh != null) {
                        missingId = R.id.toolbar;
                        RelativeLayout toolbar = (RelativeLayout) view.findViewById(R.id.toolbar);
                        if (toolbar != null) {
                            // The root is cast to LinearLayout, so activity_notification must have
                            // one as its top view or this line throws.
                            NotificationViews views = new NotificationViews((LinearLayout) view, backPress, noDataFound,
                                    recyclerView, swipeToRefresh, toolbar);
                            this.binding = views;
                            this.setContentView(views.root);
                            // Holds this same activity typed as a FragmentActivity, which the
                            // layout manager, the adapter and ApiClient receive.
                            this.activity = this;
                            this.session = new SessionManager(this);
                            NotificationViews current = this.binding;
                            if (current != null && this.activity != null) {
                                current.backPress.setOnClickListener(new NotificationBackClickListener(current, this));
                                NotificationViews listViews = this.binding;
                                if (listViews != null) {
                                    ArrayList<DataNotificationModel> list = new ArrayList<>();
                                    this.notifications = list;
                                    listViews.recyclerViewNotification.setLayoutManager(new LinearLayoutManager(this.activity));
                                    this.adapter = new NotificationsAdapter(this.activity, list,
                                            new NotificationItemListener(list, listViews, this));
                                    listViews.recyclerViewNotification.setAdapter(this.adapter);
                                }

                                current.swipeToRefresh.setOnRefreshListener(new NotificationRefreshListener(current, this));
                                SwipeRefreshLayout swipe = current.swipeToRefresh;
                                // The spinner starts here and is stopped only by
                                // NotificationListCallback, on success or on error.
                                swipe.setRefreshing(true);
                                this.loadNotifications();
                            }
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. missingId names that view; for example,
        // recyclerViewNotification if backPress and noDataFound were both found.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Runs only after onCreate has set binding and activity. Each call requests the whole list
     * again, because no page is sent.
     */
    public final void loadNotifications() {
        NotificationViews v = this.binding;
        if (v != null) {
            FragmentActivity current = this.activity;
            if (current != null) {
                HashMap<String, String> params = new HashMap<>();
                SessionManager sessionManager = this.session;
                if (sessionManager != null) {
                    // If no id is stored, the user parameter is sent as an empty string.
                    String userId = sessionManager.preferences.getString("id", "");
                    if (userId != null) {
                        params.put("user", userId);
                    }
                }

                params.put("type", "doctor");
                NotificationListCallback callback = new NotificationListCallback(v, this);
                ApiClient.request(current, "get_notifications", params, null, null, callback);
            }
        }

    }

    /**
     * Reads the list rather than a response, so after an error the message matches whatever rows
     * the list still holds. A null list counts as empty.
     */
    public static final void updateListVisibility(NotificationActivity activity) {
        NotificationViews v = activity.binding;
        if (v != null) {
            ArrayList<DataNotificationModel> list = activity.notifications;
            if (list != null && list.size() > 0) {
                TextView noDataFound = v.noDataFound;
                AppUtils.Companion.hide(noDataFound);
            } else {
                TextView noDataFound = v.noDataFound;
                AppUtils.Companion.show(noDataFound);
            }
        }

    }

    public static final void reloadNotifications(NotificationActivity activity) {
        activity.loadNotifications();
    }
}
