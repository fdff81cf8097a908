/*
 * Turns a Retrofit JsonObject reply into calls on a ResponseCallback, routed by the numeric
 * "status" field of the body. Status 1 goes to onSuccess with the parsed object and its "message".
 * Status 2 opens the session-expired dialog. Every other reply reports onError("fail") and shows a
 * one-button dialog. A transport failure instead reports the localized not-responding string and
 * shows no dialog.
 */
package app.network

import android.content.Context
import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.ui.helpers.AppUtils
import com.google.gson.JsonObject
import com.selvatia.R
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ApiResponseCallback(
    private val callback: ResponseCallback,
    private val context: Context
) : Callback<JsonObject> {

    /**
     * The message reaches only the dialog, because onError always receives "fail".
     */
    private fun notifyFailure(message: String) {
        callback.onError("fail")
        AppUtils.showSingleButtonDialog(
            context,
            message,
            listener = NoOpNavigationCallback()
        )
    }

    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        println("NetWorkData:Response=Failure:${t.message}")
        callback.onError(context.getString(R.string.server_not_responding))
    }

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        val body = response.body()

        if (!response.isSuccessful || body == null) {
            notifyFailure("fail")
            return
        }

        println("NetWorkData:Response=${body}")

        try {
            try {
                val jsonObject = JSONObject(body.toString())

                if (jsonObject.has("status")) {
                    // A missing "message" key throws here, so the fallback after the catch reports
                    // failure even when status is 1.
                    val message = jsonObject.getString("message")
                    when (jsonObject.getInt("status")) {
                        1 -> callback.onSuccess(jsonObject, message)
                        // Neither onSuccess nor onError fires for this status, and the cast fails
                        // unless context is a FragmentActivity.
                        2 -> AppUtils.showSessionExpiredDialog(context as FragmentActivity)
                        else -> if (message.isNotEmpty()) notifyFailure(message) else notifyFailure("fail")
                    }
                } else {
                    notifyFailure("fail")
                }
                // Returning skips the failure call that follows the catch.
                return
            } catch (e: Exception) {
                Log.e("JSONError", e.toString())
            }
            notifyFailure("fail")
        } catch (e: JSONException) {
            Log.e("NetWorkData:JSONError", e.toString())
            notifyFailure("fail")
        }
    }
}
