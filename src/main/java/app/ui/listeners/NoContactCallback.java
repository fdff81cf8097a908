/*
 * Confirm handler with an empty body, for dialogs that need no follow-up.
 */
package app.ui.listeners;

import app.ui.helpers.AppUtils;

public final class NoContactCallback implements AppUtils.Companion.SingleButtonListener {
    @Override
    public void onConfirm() {
    }
}
