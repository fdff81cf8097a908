/*
 * Back-button handler for NotificationActivity that sends the click through the activity's
 * OnBackPressedDispatcher, so registered back callbacks run as they would for the system back key.
 */
package app.ui.listeners;

import android.view.View;

import com.selvatia.activity.NotificationActivity;

import app.binding.NotificationViews;

public final class NotificationBackClickListener implements View.OnClickListener {
    public final NotificationActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.getOnBackPressedDispatcher().onBackPressed();
    }

    public NotificationBackClickListener(NotificationViews binding, NotificationActivity activity) {
        this.activity = activity;
    }
}
