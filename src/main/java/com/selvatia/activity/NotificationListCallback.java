/*
 * Handles the reply to the request sent by NotificationActivity.loadNotifications. On success it
 * stops the refresh spinner, replaces the activity's list with the parsed rows, notifies the
 * adapter and resets the empty message. On error it stops the spinner and leaves the list as it
 * was, then rechecks visibility from that list.
 */
package com.selvatia.activity;

import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.selvatia.model.DataNotificationModel;
import com.selvatia.model.NotificationModel;

import app.adapter.NotificationsAdapter;
import app.binding.NotificationViews;
import app.network.ResponseCallback;
import app.ui.helpers.AppUtils;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONObject;

public final class NotificationListCallback implements ResponseCallback {
    public final NotificationViews binding;
    public final NotificationActivity activity;

    @Override
    public void onSuccess(JSONObject body, String message) {
        SwipeRefreshLayout swipe = this.binding.swipeToRefresh;
        swipe.setRefreshing(false);
        // The list is cleared before parsing, so a reply with no data leaves an empty list instead
        // of stale rows.
        ArrayList<DataNotificationModel> notifications = this.activity.notifications;
        if (notifications != null) {
            notifications.clear();
        }

        // The JSON object is turned back into text and read by Gson into NotificationModel. A
        // missing model, or a null or empty data field, takes the else branch.
        NotificationModel model = new Gson().fromJson(String.valueOf(body), NotificationModel.class);
        Collection<DataNotificationModel> data;
        if (model != null && (data = model.getData()) != null && !data.isEmpty()) {
            ArrayList<DataNotificationModel> list = this.activity.notifications;
            if (list != null) {
                list.addAll(model.getData());
            }

            TextView noDataFound = this.binding.noDataFound;
            AppUtils.Companion.hide(noDataFound);
        } else {
            TextView noDataFound = this.binding.noDataFound;
            AppUtils.Companion.show(noDataFound);
        }

        NotificationsAdapter adapter = this.activity.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        // Repeats the visibility choice from the list, which now holds exactly the parsed rows, so
        // it agrees with the branch above.
        NotificationActivity.updateListVisibility(this.activity);
    }

    public NotificationListCallback(NotificationViews binding, NotificationActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        SwipeRefreshLayout swipe = this.binding.swipeToRefresh;
        swipe.setRefreshing(false);
        NotificationActivity.updateListVisibility(this.activity);
    }
}
