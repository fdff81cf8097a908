/*
 * Opens the login screen from the welcome screen, using the stored context for the intent and the
 * welcome activity to start it.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selvatia.activity.LoginActivity;
import com.selvatia.activity.WelcomeActivity;

import app.binding.ScrollDetailBinding;

public final class WelcomeLoginClickListener implements View.OnClickListener {
    public final WelcomeActivity activity;
    public final Context context;

    public WelcomeLoginClickListener(Context context2, ScrollDetailBinding scrollDetailBinding, WelcomeActivity welcomeActivity) {
        this.context = context2;
        this.activity = welcomeActivity;
    }

    @Override
    public final void onClick(View view) {
        // The welcome activity is not finished, so pressing back on the login screen returns to
        // it.
        this.activity.startActivity(new Intent(this.context, LoginActivity.class));
    }
}
