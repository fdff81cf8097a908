/*
 * Closes the forgot-password screen when its back control is tapped, by handing the click to the
 * activity's back handling. Only the activity passed to the constructor is kept.
 */
package app.ui.listeners;

import android.view.View;

import app.binding.SearchFormBinding;
import com.selvatia.activity.ForgetPasswordActivity;

/**
 * Back handler for the forgot-password screen, acting like the system back button. The binding
 * argument is unused.
 */
public final class ForgetPasswordBackListener implements View.OnClickListener {
    public final ForgetPasswordActivity activity;

    public ForgetPasswordBackListener(SearchFormBinding binding, ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        activity.onBackPressed();
    }
}
