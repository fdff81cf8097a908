/*
 * Click handler for the appointments entry of the main activity's drawer. It closes the drawer and
 * then opens AppointmentsActivity.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.selvatia.activity.AppointmentsActivity;
import com.selvatia.activity.MainActivity;

import app.binding.DrawerLayoutBinding;

public final class AppointmentsClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public AppointmentsClickListener(DrawerLayoutBinding binding, MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.closeDrawer(this.activity);
        // The activity's host field is the Intent's context, and the drawer is closed before the
        // new screen starts.
        this.activity.startActivity(new Intent(this.activity.host, AppointmentsActivity.class));
    }
}
