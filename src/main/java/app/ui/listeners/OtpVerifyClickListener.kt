/*
 * Handles the OTP screen's verify tap. A non-blank code is sent with the activity's email to
 * verify_otp once the button shows its loading state. A blank code opens a one-button dialog
 * instead.
 */
package app.ui.listeners

import android.content.Context
import android.view.View
import core.network.ApiClient
import app.binding.OtpBinding
import app.ui.helpers.AppUtils
import com.selvatia.R
import com.selvatia.activity.OTPActivity
import java.util.HashMap

class OtpVerifyClickListener(
    private val context: Context,
    private val binding: OtpBinding,
    private val activity: OTPActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {

        // A null text gives null, which is not equal to false, so it takes the dialog branch like
        // whitespace-only input.
        if (binding.otpEditText.text?.trim()?.isNullOrEmpty() == false) {

            val email      = activity.email ?: return
            val otp        = binding.otpEditText.text.toString().trim()
            // These locals shadow the constructor's binding and context, so the request uses the
            // activity's current ones. If either is null, the tap does nothing and no loading
            // state is set.
            val binding    = activity.binding ?: return
            val context    = activity.context ?: return
            AppUtils.setButtonLoading(context, binding.verifyButton, binding.progressBar, true)
            val pairParams = HashMap<String, String>().apply {
                put("otp", otp)
                put("email", email)
            }
            val callback = OtpVerifyCallback(context, binding, activity, otp)
            ApiClient.request(context, "verify_otp", pairParams, null, null, callback)
        } else {
            val message = activity.resources.getString(R.string.please_enter_valid_otp)
            AppUtils.showSingleButtonDialog(context, message, true, DismissListener())
        }
    }

    /**
     * onConfirm is empty, so confirming the dialog does nothing further.
     */
    class DismissListener : AppUtils.Companion.SingleButtonListener {
        override fun onConfirm() {
        }
    }
}
