package app.ui.helpers

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.text.format.Formatter
import android.util.Log
import android.util.Patterns
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.network.ResponseCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.selvatia.R
import com.selvatia.model.DataDoctorListModel
import com.selvatia.model.ModelOSINFO
import com.onesignal.OneSignal
import core.network.ApiClient
import org.json.JSONObject
import java.net.Inet4Address
import java.net.NetworkInterface
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone

/**
 * Groups UI, formatting, session and device helpers in a companion object, so callers reach them
 * as AppUtils members without creating an instance.
 */
class AppUtils {

    companion object {

        // Reusable image placeholder options
        @JvmField val imagePlaceholderOptions: RequestOptions =
            RequestOptions()
                .placeholder(R.drawable.ic_image_place_holder)
                .error(R.drawable.ic_image_place_holder)

        @JvmField val prescriptionPlaceholderOptions: RequestOptions =
            RequestOptions()
                .placeholder(R.drawable.ic_prescription_image_place_holder)
                .error(R.drawable.ic_prescription_image_place_holder)
        // Define SimpleDateFormat with the desired input pattern
        private val apiDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

        // Define SimpleDateFormat with the desired month format
        val monthFormat = SimpleDateFormat("MM", Locale.getDefault())
        @JvmField val dateParseFormat: SimpleDateFormat = apiDateFormat
        /**
         * Same instance as monthFormat; it formats a Date as a two-digit month number.
         */
        @JvmField val monthLabelFormat: SimpleDateFormat = monthFormat
        /**
         * Holds the text "no" or "yes"; showSessionExpiredDialog reads it and sets it to "yes" the
         * first time it shows its dialog, and nothing here sets it back.
         */
        var sessionDialogShown = "no"

        /**
         * Shows a full-width, untitled message dialog with one OK button from dialog_layoutsingle;
         * the transparent window background lets the layout's own shape show. Because the dialog
         * can't be cancelled, the OK button is the only way out, and with dismissOnClick false the
         * dialog stays open after onConfirm runs.
         */
        fun showSingleButtonDialog(context: Context, message: String, dismissOnClick: Boolean = true, listener: SingleButtonListener) {
            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false) // Not cancelable by outside touch or back button
            dialog.setContentView(R.layout.dialog_layoutsingle)

            val window = dialog.window
            window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val messageTextView = dialog.findViewById<TextView>(R.id.messageTxtView)
            val okButton = dialog.findViewById<TextView>(R.id.okButton)

            messageTextView.text = message

            // onConfirm runs before the dismissal, so the listener acts while the dialog is still
            // on screen.
            okButton.setOnClickListener {
                listener.onConfirm()
                if (dismissOnClick) dialog.dismiss()
            }

            dialog.show()
        }

        interface SingleButtonListener {
            fun onConfirm()
        }



        /**
         * Same setup as showSingleButtonDialog but with dialog_twobutton, which supplies
         * messageTxtView, cancelBtn and okButton. Each button calls its own listener method and
         * then dismisses when dismissOnClick is true; since the dialog isn't cancelable, back
         * presses and outside touches never reach onCancel.
         */
        fun showTwoButtonDialog(context: Context, message: String, dismissOnClick: Boolean = true, listener: TwoButtonListener) {
            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false) // Not cancelable by outside touch or back button
            dialog.setContentView(R.layout.dialog_twobutton)

            val window = dialog.window
            window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val messageTextView = dialog.findViewById<TextView>(R.id.messageTxtView)
            val cancelBtn = dialog.findViewById<TextView>(R.id.cancelBtn)
            val okButton = dialog.findViewById<TextView>(R.id.okButton)

            messageTextView.text = message

            okButton.setOnClickListener {
                listener.onConfirm()
                if (dismissOnClick) dialog.dismiss()
            }

            cancelBtn.setOnClickListener {
                listener.onCancel()
                if (dismissOnClick) dialog.dismiss()
            }

            dialog.show()
        }

        /**
         * onConfirm is called only from okButton and onCancel only from cancelBtn.
         */
        interface TwoButtonListener {
            fun onConfirm()
            fun onCancel()
        }





        /**
         * Sets both flags so the view looks active and takes taps; disableClick is the exact
         * reverse, and setButtonLoading relies on the pair.
         */
        fun View.enableClick() {
            apply {
                isClickable = true
                isEnabled = true
            }
        }

        fun View.disableClick() {
            apply {
                isClickable = false
                isEnabled = false
            }
        }

        /**
         * period is meant to be Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
         */
        fun showToast(context: Context, msg: String, period: Int = Toast.LENGTH_SHORT) {
            Toast.makeText(context, msg, period).show()
        }

        /**
         * Passes both results straight through to the wrapped callback unchanged, so the caller of
         * sendForgotPassword gets exactly what ApiClient reports.
         */
        private class ApiCallbackWrapper(private val callback: ResponseCallback) : ResponseCallback {
            override fun onSuccess(jsonObject: JSONObject, message: String) {
                callback.onSuccess(jsonObject, message)
            }

            override fun onError(msg: String) {
                callback.onError(msg)
            }
        }
        /**
         * Sends the email with a fixed type of "doctor" to the "forgot_password" request; the
         * result arrives later through masterApiInterface, not as a return value.
         */
        fun sendForgotPassword(context: Context, email: String,masterApiInterface: ResponseCallback) {
            // Prepare the request parameters
            val json = HashMap<String, String>()
            json["type"] = "doctor"
            json["email"] = email

            // Send the forgot password request
            ApiClient.request(context, "forgot_password", json, callback = ApiCallbackWrapper(masterApiInterface))
        }



        /**
         * Turns the API's yyyy-MM-dd text into dd-MM-yyyy, moving the day to the front and the
         * year to the end. Since parse reads from the start of the text and ignores what follows,
         * a value with a trailing time still gives just the date. Text that can't be parsed comes
         * back unchanged, so the UI shows the raw value instead of failing.
         */
        fun formatDate(value: String): String {
            val outputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())

            return try {
                val date = apiDateFormat.parse(value)
                date?.let { outputFormat.format(it) } ?: value
            } catch(e: ParseException) {
                e.printStackTrace()
                value
            }
        }



        /**
         * Same input rule and fallback as formatDate, but the output is the two-digit day followed
         * by the locale's short month name.
         */
        fun formatDayMonth(value: String): String {
            val outputFormat = SimpleDateFormat("dd MMM", Locale.getDefault())
            return try {
                val date = apiDateFormat.parse(value)
                date?.let { outputFormat.format(it) } ?: value
            } catch (e: ParseException) {
                e.printStackTrace()
                value
            }
        }

        /**
         * Reads 24-hour HH:mm:ss text and gives 12-hour time with a marker: "14:05:00" becomes
         * "02:05 PM" in an English locale, and the seconds are dropped. Unparseable text comes
         * back as it was.
         */
        fun formatTime(value: String): String {
            val inputFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
            val outputFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
            return try {
                val timeDate = inputFormat.parse(value)
                timeDate?.let { outputFormat.format(it) } ?: value
            } catch (e: ParseException) {
                e.printStackTrace()
                value
            }
        }





        /**
         * Splits on single spaces and capitalizes the first character of each piece, so "in
         * progress" becomes "In Progress". The rest of each word is kept as is, and double spaces
         * give empty pieces that join back, keeping the original spacing.
         */
        fun String.capitalizeWords(): String {
            return split(" ").joinToString(" ") { it.capitalize() }
        }

        /**
         * Used for status text shown to the user; it follows the same rule as capitalizeWords.
         */
        fun formatStatusLabel(value: String): String = value.capitalizeWords()

        /**
         * Glide.with(this) ties the request to this activity's lifecycle. Non-null options are set
         * as defaults on that request manager before the load; with null, Glide's own defaults
         * apply.
         */
        fun FragmentActivity.setThisGlideImage(imageUrl: String, imageView: ImageView, options: RequestOptions?) {
            if (options != null) {
                Glide.with(this).applyDefaultRequestOptions(options).load(imageUrl).into(imageView)
            } else {
                Glide.with(this).load(imageUrl).into(imageView)
            }
        }

        /**
         * Non-extension form for callers that can't use the receiver syntax, such as Java; pass
         * imagePlaceholderOptions or prescriptionPlaceholderOptions as options.
         */
        fun loadImage(activity: FragmentActivity, url: String, imageView: ImageView, options: RequestOptions?) =
            activity.setThisGlideImage(url, imageView, options)

        fun View.show() {
            visibility = View.VISIBLE
        }

        /**
         * GONE rather than INVISIBLE, so the view also gives up its space in the layout.
         */
        fun View.hide() {
            visibility = View.GONE
        }

        /**
         * Lowercases each space-separated piece with the default locale; because split and join
         * use the same single space, the result equals lowercasing the whole string.
         */
        fun String.lowerCaseWords(): String {
            return split(" ").joinToString(" ") { it.lowercase(Locale.getDefault()) }
        }

        // Function to check if an email address is valid
        fun String.isValidEmail(): Boolean {
            // An empty string is rejected before matching; otherwise the whole string must match
            // Android's EMAIL_ADDRESS pattern, so leading or trailing spaces fail, which is why
            // input usually goes through textTrimed first.
            return !TextUtils.isEmpty(this) && Patterns.EMAIL_ADDRESS.matcher(this).matches()
        }

        // Function to get trimmed text from an EditText
        fun EditText.textTrimed(): String {
            // Removes leading and trailing whitespace from the field's current text; inner spaces
            // stay.
            return text.toString().trim()
        }

        fun getTrimmedText(editText: EditText): String = editText.textTrimed()



        // Function to save doctor data into SessionManager
        fun saveDoctorData(activity: Context, model: DataDoctorListModel) {
            // Each nullable field is written only when it isn't null, so a null leaves any earlier
            // stored value in place; email alone is passed to put unconditionally.
            val sessionManager = SessionManager(activity)

            model.id?.let { sessionManager.put("id", it) }
            model.fullname?.let { sessionManager.put("fullname", it) }
            model.qualification?.let { sessionManager.put("qualification", it) }
            model.password?.let { sessionManager.put("password", it) }
            model.speciality?.let { sessionManager.put("speciality", it) }
            model.experience?.let { sessionManager.put("experience", it) }
            model.consultation_charges?.let { sessionManager.put("consultation_charges", it) }
            sessionManager.put("email", model.email)
            model.gender?.let { sessionManager.put("gender", it) }
            model.profile_photo?.let { sessionManager.put("profile_photo", it) }
            model.notification?.let { sessionManager.put("notification", it) }
        }




        /**
         * Reads ANDROID_ID, picks an IP, fills a ModelOSINFO and writes the device fields into
         * SessionManager, then asks OneSignal for its ids. The udid arrives later through
         * UdidTagCallback, so it may not be stored yet when this method returns.
         */
        @SuppressLint("HardwareIds")

        fun sendDeviceInfo(context: Context) {
            val sessionManager = SessionManager(context)
            val android_id: String? = Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.ANDROID_ID
            )
            Log.d("Android", "Android ID : $android_id")
            val ipAddress: String
            val wifiManager =
                context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val wifiInfo = wifiManager.connectionInfo
            val ipAddressWifi: String = Formatter.formatIpAddress(wifiInfo.ipAddress)
            //Mobile device IP: first non-loopback IPv4 address of the last interface that has one
            var ip: String = ""
            val en = NetworkInterface
                .getNetworkInterfaces()
            if (en != null) {
                // Every interface is visited and a later match overwrites an earlier one, so the
                // last interface with a non-loopback IPv4 address decides ip.
                for (intf in Collections.list(en)) {
                    val enumIpAddr = intf
                        .getInetAddresses() ?: continue
                    val inetAddress = Collections.list(enumIpAddr)
                        .firstOrNull { !it.isLoopbackAddress && it is Inet4Address }
                    if (inetAddress != null) {
                        ip = inetAddress.getHostAddress()
                    }
                }
            }
            val ipAddressMobile: String = ip
            println("wifip:mobile:" + ipAddressMobile)
            println("wifip:Wifi:" + ipAddressWifi)

            if (ipAddressWifi.trim()
                    .isNotEmpty() && ipAddressWifi.trim() != "0.0.0.0"
            ) {
                ipAddress = ipAddressWifi
            } else if (ipAddressMobile.trim()
                    .isNotEmpty() && ipAddressMobile.trim() != "0.0.0.0"
            ) {
                ipAddress = ipAddressMobile
            } else {
                ipAddress = "0.0.0.0"
            }
            sessionManager.put("internet_ip", ipAddress)


            val model = ModelOSINFO()
            model.device = "mobile"
            val release = android.os.Build.VERSION.RELEASE
            model.os_version_number = release
            // Finds the VERSION_CODES constant name for the running API level by reading every
            // field through reflection.
            val fields = Build.VERSION_CODES::class.java.fields
            for (field in fields) {
                val fieldName = field.name
                var fieldValue = -1
                try {
                    // The fields are static, so the receiver object passed here is ignored; a
                    // field that can't be read as an int leaves -1, which never equals SDK_INT. If
                    // several constants share the running value, the last one in reflection order
                    // sets os_version_name and sdk_number.
                    fieldValue = field.getInt(Any())
                } catch (e0: IllegalArgumentException) {
                    e0.printStackTrace()
                } catch (e1: IllegalAccessException) {
                    e1.printStackTrace()
                } catch (e1: NullPointerException) {
                    e1.printStackTrace()
                }
                if (fieldValue == Build.VERSION.SDK_INT) {
                    model.os_version_name = "android $fieldName"
                    model.sdk_number = fieldValue.toString()
                }
            }
            println("model=$model")

            // The key "mac_address" receives the same ANDROID_ID value read at the start of this
            // method.
            sessionManager.put("mac_address", Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.ANDROID_ID
            ))
            sessionManager.put("device_type", model.device)
            sessionManager.put("in_app", "1")
            sessionManager.put("device_os", "android")
            sessionManager.put("os_version", model.os_version_number)
            sessionManager.put("device_model", model.device_model)
            val tz: TimeZone = TimeZone.getDefault()
            sessionManager.put("time_zone", tz.id)

            // The handler keeps the context, model and session manager until OneSignal calls it
            // back.
            OneSignal.idsAvailable(UdidTagCallback(context, model, sessionManager))
        }

        class UdidTagCallback(
            private val context: Context,
            private val model: ModelOSINFO,
            private val sessionManager: SessionManager
        ) : OneSignal.IdsAvailableHandler {

            /**
             * Stores userId as "udid" only when no non-blank udid is saved yet, so the first id
             * received sticks and later callbacks don't replace it.
             */
            override fun idsAvailable(userId: String?, registrationId: String?) {
                Log.d("debug", "User:$userId")
                val udid = sessionManager.prefs.getString("udid", "")!!.trim()
                if (udid.isEmpty()) {
                    sessionManager.put("udid", userId)
                }

                Log.i("Debug", "userId: $userId")
            }
        }



        /**
         * While loading, the text turns transparent, the button is disabled and the progress bar
         * shown, so the bar appears in place of the label and repeated taps are blocked; false
         * restores white text and enables the button. textColor holds a color resource id,
         * resolved through ContextCompat.
         */
        fun setButtonLoading(context:Context,button: Button, progressBar: ProgressBar,loading:Boolean){
            val textColor: Int
            if (loading){
                textColor = android.R.color.transparent
                button.disableClick()
                progressBar.visibility = View.VISIBLE
            } else {
                textColor = R.color.white
                button.enableClick()
                progressBar.visibility = View.GONE
            }
            button.setTextColor(ContextCompat.getColor(context,textColor))
        }

        /**
         * Returns the dialog already shown so the caller can dismiss it when the work ends; both
         * cancel flags are off, so back presses and outside touches don't close it.
         */
        fun showLoadingDialog(context: Context): Dialog {
            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setContentView(R.layout.layout_dialog_loading)
            val window = dialog.window
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            dialog.show()
            return dialog
        }

        /**
         * The positive button takes a listener; this one does nothing, and the AlertDialog closes
         * itself after the click.
         */
        private object NoOpClickListener : DialogInterface.OnClickListener {
            override fun onClick(di: DialogInterface, i: Int) {}
        }
        /**
         * The dialog is built on every call but shown only while sessionDialogShown is "no"; the
         * first show flips it to "yes", so later calls build a dialog without showing it. Pressing
         * OK only closes it.
         */
        fun showSessionExpiredDialog(mContext: FragmentActivity) {
            val builder = AlertDialog.Builder(mContext)
            builder.setCancelable(false)
            builder.setTitle(mContext.getString(R.string.session_expired))
            builder.setMessage(mContext.getString(R.string.your_login_session_is_expired_please_login_again))
            builder.setPositiveButton(mContext.getString(R.string.okay), NoOpClickListener)
            val alertDialog = builder.create()
            alertDialog.setCanceledOnTouchOutside(false)
            alertDialog.setCancelable(false)
            if(sessionDialogShown == "no"){
                sessionDialogShown = "yes"
                alertDialog.show()
            }


        }
    }

}
