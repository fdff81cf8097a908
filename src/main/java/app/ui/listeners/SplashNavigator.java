/*
 * Runnable that sends the user to the welcome screen when the stored user id is empty and to the
 * main screen otherwise. It then finishes the splash activity, so going back does not return to
 * it.
 */
package app.ui.listeners;

import android.content.Intent;

import com.selvatia.activity.MainActivity;
import com.selvatia.activity.SplashActivity;
import com.selvatia.activity.WelcomeActivity;

import app.ui.helpers.SessionManager;

public final class SplashNavigator implements Runnable {
    public final SplashActivity activity;

    public SplashNavigator(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void run() {
        SessionManager session = this.activity.session;
        String id;
        // A stored empty id means nobody is logged in yet
        if (session != null && (id = session.preferences.getString("id", "")) != null && id.length() == 0) {
            this.activity.startActivity(new Intent(this.activity.appContext, WelcomeActivity.class));
        } else {
            Intent intent = new Intent(this.activity.appContext, MainActivity.class);
            String str = this.activity.fromScreen;
            // Only the exact value notification is forwarded, as isFrom=notification on the main
            // screen intent.
            if (str != null && "notification".equals(str)) {
                intent.putExtra("isFrom", "notification");
            }
            this.activity.startActivity(intent);
        }
        this.activity.finish();
    }
}
