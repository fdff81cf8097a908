package app.ui.listeners;

import app.ui.helpers.AppUtils;

/**
 * Confirm handler for the empty old-password dialog. It takes no further action.
 */
public final class OldPasswordEmptyCallback implements AppUtils.Companion.SingleButtonListener {
    @Override
    public void onConfirm() {
        // Nothing to do when the dialog is confirmed
    }
}
