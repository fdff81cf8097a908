/*
 * Stateless single-button listener whose confirm does nothing.
 */
package app.ui.listeners;

import app.ui.helpers.AppUtils;

public final class NoOpDismissCallback implements AppUtils.Companion.SingleButtonListener {
    public NoOpDismissCallback() {
    }

    @Override
    public void onConfirm() {
    }
}
