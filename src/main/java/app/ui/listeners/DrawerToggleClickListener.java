package app.ui.listeners;

import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.selvatia.activity.MainActivity;

import app.binding.DrawerLayoutBinding;

public final class DrawerToggleClickListener implements View.OnClickListener {
    public final DrawerLayoutBinding views;

    @Override
    public final void onClick(View view) {
        // A missing drawer for GravityCompat.START ends in an IllegalArgumentException naming that
        // gravity, so the layout must hold a start-side drawer.
        DrawerLayout drawerLayout = this.views.drawerLayout;
        drawerLayout.openDrawer(GravityCompat.START, true);
    }

    public DrawerToggleClickListener(DrawerLayoutBinding views, MainActivity activity) {
        this.views = views;
    }
}
