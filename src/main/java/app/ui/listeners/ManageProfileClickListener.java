package app.ui.listeners;

import android.view.View;

import app.binding.ProfileFormBinding;
import com.selvatia.activity.ManageProfileActivity;

/**
 * Back button of the profile form: leaves the screen. The binding is not kept.
 */
public final class ManageProfileClickListener implements View.OnClickListener {

    public final ManageProfileActivity manageProfileActivity;

    @Override
    public final void onClick(View view) {
        manageProfileActivity.onBackPressed();
    }

    public ManageProfileClickListener(ProfileFormBinding binding, ManageProfileActivity manageProfileActivity) {
        this.manageProfileActivity = manageProfileActivity;
    }
}
