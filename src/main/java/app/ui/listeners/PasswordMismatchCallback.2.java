package app.ui.listeners;

import app.ui.helpers.AppUtils;

/**
 * Dismiss-only handler for the password-mismatch dialog. Confirming takes no further action.
 */
public final class PasswordMismatchCallback implements AppUtils.Companion.SingleButtonListener {
    public PasswordMismatchCallback() {
    }

    @Override
    public void onConfirm() {
    }
}
