/*
 * Handles the forgot-password submit tap. The typed address is checked locally, and only a valid
 * one is sent with AppUtils.sendForgotPassword while the button shows its progress bar. The
 * server's reply message is shown in a one-button dialog, and confirming it opens OTPActivity with
 * the address as the "email" extra. An invalid address never reaches the network and only raises a
 * toast.
 */
package app.ui.listeners

import android.content.Context
import android.content.Intent
import android.view.View
import app.binding.SearchFormBinding
import app.network.ResponseCallback
import app.ui.helpers.AppUtils
import com.selvatia.R
import com.selvatia.activity.ForgetPasswordActivity
import com.selvatia.activity.OTPActivity
import org.json.JSONObject

class ForgetPasswordSubmitListener(
    private val context: Context,
    private val views: SearchFormBinding,
    private val activity: ForgetPasswordActivity
    ) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Null text becomes an empty string, and trimming keeps stray spaces out of both the check
        // and the request.
        val email = views.etSubCompanyName.text?.toString()?.trim().orEmpty()
        // isValidEmail is an extension declared inside AppUtils, so it can only be called with
        // AppUtils brought in as a receiver, which with does here.
        if (with(AppUtils) { email.isValidEmail() }) {
            // The button stays in its loading state until onSuccess or onError resets it.
            AppUtils.setButtonLoading(context, views.searchButton, views.pbCompanySearch, true)
            AppUtils.sendForgotPassword(context, email, object : ResponseCallback {
                override fun onSuccess(json: JSONObject?, message: String?){
                    AppUtils.setButtonLoading(context, views.searchButton, views.pbCompanySearch, false)
                    // A null message shows no dialog, so the OTP screen is never opened.
                    message
                        ?.let{
                            // The dialog carries the server's own message text, so what the user
                            // reads before moving on comes from the reply, not from app strings.
                            AppUtils.showSingleButtonDialog(
                                context,
                                it,
                                listener = object : AppUtils.Companion.SingleButtonListener { override fun onConfirm() {
                                    // The email is read from the field again when the dialog is
                                    // confirmed, not taken from the value checked above.
                                    val intent = Intent(context, OTPActivity::class.java)
                                        .putExtra("email", views.etSubCompanyName.text.toString().trim())


                                        activity.startActivity(intent)
                                }}
                            )
                        }
                    }
                // On error the button is reset but no message is shown here.
                override fun onError(message: String?) {
                    AppUtils.setButtonLoading(context, views.searchButton, views.pbCompanySearch, false)
                }
            })

        } else {
            // No request is made and the loading state is never set on this path, so there is
            // nothing to reset.
            val message = activity.getString(R.string.please_enter_valid_email)
            AppUtils.showToast(context, message)
        }
    }

}
