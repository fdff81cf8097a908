/*
 * Clicking sends a back press through the manage-time activity's dispatcher, leaving the screen
 * unless a back callback intercepts it.
 */
package app.ui.listeners;

import android.view.View;

import com.selvatia.activity.ManageTimeActivity;

import app.binding.RetryListBinding;

public final class ManageTimeRetryListener implements View.OnClickListener {
    public final ManageTimeActivity activity;

    public ManageTimeRetryListener(RetryListBinding retryListBinding, ManageTimeActivity manageTimeActivity) {
        this.activity = manageTimeActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
