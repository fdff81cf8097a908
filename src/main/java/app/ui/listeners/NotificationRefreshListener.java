/*
 * Swipe-to-refresh listener that forwards every pull on the notification screen to
 * NotificationActivity's static reloadNotifications. It passes the activity captured at
 * construction.
 */
package app.ui.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selvatia.activity.NotificationActivity;

import app.binding.NotificationViews;

public final class NotificationRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final NotificationActivity activity;

    public NotificationRefreshListener(NotificationViews binding, NotificationActivity notificationActivity) {
        this.activity = notificationActivity;
    }

    @Override
    public final void onRefresh() {
        // The refresh spinner is not stopped in this listener.
        NotificationActivity.reloadNotifications(this.activity);
    }
}
