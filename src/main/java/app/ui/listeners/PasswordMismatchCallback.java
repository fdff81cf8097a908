package app.ui.listeners;

import app.ui.helpers.AppUtils;

/**
 * Confirm handler for the password-mismatch dialog. It takes no further action.
 */
public final class PasswordMismatchCallback implements AppUtils.Companion.SingleButtonListener {
    @Override
    public void onConfirm() {
        // Nothing to do when the dialog is confirmed
    }
}
