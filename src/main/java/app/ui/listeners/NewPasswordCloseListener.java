/*
 * Close-button handler for NewPasswordActivity that sends the click through the activity's
 * OnBackPressedDispatcher, so any registered back callbacks run just as they would for the system
 * back key.
 */
package app.ui.listeners;

import android.view.View;

import com.selvatia.activity.NewPasswordActivity;

import app.binding.PasswordViews;

public final class NewPasswordCloseListener implements View.OnClickListener {
    public final NewPasswordActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.getOnBackPressedDispatcher().onBackPressed();
    }

    public NewPasswordCloseListener(PasswordViews binding, NewPasswordActivity activity) {
        this.activity = activity;
    }
}
