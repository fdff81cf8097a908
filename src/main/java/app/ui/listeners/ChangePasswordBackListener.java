/*
 * Closes the change-password screen: a click runs the activity's normal back handling, and the
 * binding passed to the constructor is not kept.
 */
package app.ui.listeners;

import android.view.View;

import app.binding.EditFormBinding;
import com.selvatia.activity.ChangePasswordActivity;

public final class ChangePasswordBackListener implements View.OnClickListener {
    public final ChangePasswordActivity activity;

    public ChangePasswordBackListener(EditFormBinding binding, ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        activity.onBackPressed();
    }
}
