package app.ui.listeners;

import app.ui.helpers.AppUtils;

/**
 * Confirm handler for the empty confirm-password dialog. It takes no further action.
 */
public final class ConfirmPasswordEmptyCallback implements AppUtils.Companion.SingleButtonListener {
    @Override
    public void onConfirm() {
        // Nothing to do when the dialog is confirmed
    }
}
