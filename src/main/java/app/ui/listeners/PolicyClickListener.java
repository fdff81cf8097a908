/*
 * Ties the policy and about-us screen's click to the activity's back handling, leaving that
 * screen.
 */
package app.ui.listeners;

import android.view.View;

import com.selvatia.activity.PolicyAndAboutUsActivity;

public final class PolicyClickListener implements View.OnClickListener {
    public final PolicyAndAboutUsActivity activity;

    public PolicyClickListener(PolicyAndAboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        activity.onBackPressed();
    }
}
