package app.network

import app.ui.helpers.AppUtils

/**
 * Provides a no-op OK action when the API returns a failure message.
 */
class NoOpNavigationCallback : AppUtils.Companion.SingleButtonListener {
    /**
     * Pressing OK triggers no navigation or further callback.
     */
    override fun onConfirm() = Unit
}
