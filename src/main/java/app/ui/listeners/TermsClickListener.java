/*
 * Click handler for the terms entry of the main activity's drawer. It opens
 * PolicyAndAboutUsActivity without calling closeDrawer.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.binding.DrawerLayoutBinding;

import com.selvatia.activity.MainActivity;
import com.selvatia.activity.PolicyAndAboutUsActivity;

/**
 * @see MainActivity
 */
public final class TermsClickListener implements View.OnClickListener {
  public final FragmentActivity context;
  public final MainActivity activity;

  public TermsClickListener(FragmentActivity context, DrawerLayoutBinding binding, MainActivity activity) {
    this.context = context;
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    // The "isFrom" extra set to "term_and_condition" tells the shared policy and about-us screen
    // which entry opened it.
    activity.startActivity(new Intent(context, PolicyAndAboutUsActivity.class).putExtra("isFrom","term_and_condition"));
  }
}
