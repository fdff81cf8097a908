/*
 * Copies the session's stored "booking_url" preference to the clipboard when the view is clicked,
 * then confirms with a long toast. Nothing happens when the activity has no session, and the
 * binding parameter is not kept.
 */
package app.ui.listeners

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import app.binding.DrawerLayoutBinding
import com.selvatia.activity.MainActivity

class CopyBookingLinkListener(
    binding: DrawerLayoutBinding,
    private val activity: MainActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        val session = activity.session
        if (session != null) {
            // A null from getString skips the copy and the toast. A missing key yields the empty
            // default, which is still copied.
            session.preferences.getString("booking_url", "")?.let {
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("text", it)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(
                    activity,
                    "Booking link copied you can share with your patient",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

}
