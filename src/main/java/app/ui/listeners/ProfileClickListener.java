package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.binding.DrawerLayoutBinding;

import com.selvatia.activity.MainActivity;
import com.selvatia.activity.ManageProfileActivity;

/**
 * @see MainActivity
 */
public final class ProfileClickListener implements View.OnClickListener {
  public final FragmentActivity context;
  public final MainActivity activity;

  public ProfileClickListener(FragmentActivity context, DrawerLayoutBinding binding, MainActivity activity) {
    this.context = context;
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    // The drawer is closed first, so it is shut when the user comes back.
    MainActivity.closeDrawer(activity);
    // Started for a result under the activity's profileRequestCode, so MainActivity hears back when the
    // profile screen finishes.
    activity.startActivityForResult(new Intent(context, ManageProfileActivity.class), activity.profileRequestCode);
  }
}
