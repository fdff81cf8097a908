package app.ui.listeners;

import android.view.View;

import app.binding.ProfileFormBinding;
import com.selvatia.activity.ManageProfileActivity;

/**
 * Save button of the profile form. All saving is left to the activity's profileSaver, and the
 * binding is not kept.
 */
public final class ManageProfileClickListener implements View.OnClickListener {

    public final ManageProfileActivity manageProfileActivity;

    @Override
    public final void onClick(View view) {
        manageProfileActivity.profileSaver.save();
    }

    public ManageProfileClickListener(ProfileFormBinding binding, ManageProfileActivity manageProfileActivity) {
        this.manageProfileActivity = manageProfileActivity;
    }
}
