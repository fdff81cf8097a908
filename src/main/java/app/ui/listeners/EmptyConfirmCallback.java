/*
 * Single-button dialog listener with an empty onConfirm, so confirming triggers no further action.
 */
package app.ui.listeners;

import app.ui.helpers.AppUtils;

public final class EmptyConfirmCallback implements AppUtils.Companion.SingleButtonListener {
    public EmptyConfirmCallback() {
    }

    @Override
    public void onConfirm() {
    }
}
