package app.ui.listeners;

import app.ui.helpers.AppUtils;

/**
 * Shared confirm handler for single-button dialogs that need no follow-up action.
 */
public final class EmptyDialogCallback implements AppUtils.Companion.SingleButtonListener {
    @Override
    public void onConfirm() {
        // Nothing to do when the dialog is confirmed
    }
}
