/*
 * Sends each request to the clinic backend as a POST and routes the parsed JSON reply back to the
 * caller. request chooses between a form-encoded call and a multipart call; callers fill the
 * multipart maps and lists beforehand with putParam and addFilePart. Both calls go through one
 * Retrofit service, which service creates on first use and keeps in a field. The base URL is
 * therefore read from the first context passed in. Calls are enqueued, so request returns before
 * any reply arrives.
 */
package core.network

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.network.ApiResponseCallback
import app.network.ResponseCallback
import com.google.gson.JsonObject
import com.selvatia.R
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.Executor

/**
 * The one client of the clinic's backend. Every request is a POST to the base_url string
 * resource plus the endpoint; the JSON reply goes to ApiResponseCallback, which hands it on to the
 * caller's ResponseCallback on the main thread.
 */
object ApiClient {

    /**
     * In both methods the endpoint string fills the whole relative path, which is resolved against
     * the base URL.
     */
    internal interface ApiService {
        /**
         * Form variant: each params entry becomes one url-encoded field of the body, and Gson
         * parses the reply into a JsonObject.
         */
        @FormUrlEncoded
        @POST("{endpoint}")
        fun postForm(
            @Path("endpoint") endpoint: String,
            @FieldMap params: Map<String, String>
        ): Call<JsonObject>

        /**
         * Multipart variant: partMap keys name the text parts, and the prebuilt parts, such as
         * those from addFilePart, are appended after them. JvmSuppressWildcards keeps RequestBody
         * exact in the signature that Retrofit inspects.
         */
        @Multipart
        @POST("{endpoint}")
        fun postMultipart(
            @Path("endpoint") endpoint: String,
            @PartMap partMap: Map<String, @JvmSuppressWildcards RequestBody>,
            @Part parts: List<MultipartBody.Part>
        ): Call<JsonObject>
    }

    /**
     * Cache of the Retrofit proxy; it stays null until service first runs.
     */
    private var service: ApiService? = null

    /**
     * Built on first use. Replies are delivered through the main looper, since every
     * callback updates views or shows dialogs.
     */
    private fun service(context: Context): ApiService {
        // The field is read once into a local, so the check and the return see the same value.
        val current = service
        if (current != null) return current
        // A plain OkHttpClient with its default settings; the Gson converter produces the
        // JsonObject that both service methods return.
        val created = Retrofit.Builder()
            .baseUrl(context.getString(R.string.base_url))
            .client(OkHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor(Executor { Handler(Looper.getMainLooper()).post(it) })
            .build()
            .create(ApiService::class.java)
        service = created
        return created
    }

    /**
     * Sends params as form fields, or, when partMap or parts is given, partMap as text parts and
     * parts as file parts of a multipart request.
     */
    @JvmStatic
    fun request(
        context: Context,
        endpoint: String,
        params: HashMap<String, String>? = null,
        partMap: HashMap<String, RequestBody>? = null,
        parts: List<MultipartBody.Part>? = null,
        callback: ResponseCallback
    ) {
        println("NetWorkData:Request=$endpoint")
        // Any multipart argument, even an empty map, selects the multipart call, and params is
        // then ignored. Example: params {a=1} with an empty partMap sends a multipart body with no
        // field a.
        val call = if (partMap != null || parts != null) {
            service(context).postMultipart(endpoint, partMap ?: HashMap(), parts ?: ArrayList())
        } else {
            // With nothing given, the form call goes out with no fields.
            service(context).postForm(endpoint, params ?: HashMap())
        }
        // enqueue returns at once; the reply comes later through the callback executor set in
        // service.
        call.enqueue(ApiResponseCallback(callback, context))
    }

    @JvmStatic
    fun putParam(map: HashMap<String, RequestBody>, key: String, value: String) {
        // Wraps value as a text/plain body under key and replaces any earlier value for that key.
        map[key] = value.toRequestBody("text/plain".toMediaTypeOrNull())
    }

    /**
     * A media type that does not parse (e.g. "image/" for a file without extension) sends the
     * file without one. A path that names no file here (such as the URL of an attachment the
     * server already holds) adds no part.
     */
    @JvmStatic
    fun addFilePart(parts: ArrayList<MultipartBody.Part>, partName: String, file: File, mimeType: String) {
        // isFile is also false for a directory, so a directory adds no part either.
        if (!file.isFile) return
        // Only file.name, not the full path, is sent as the part's file name.
        parts.add(MultipartBody.Part.createFormData(partName, file.name, file.asRequestBody(mimeType.toMediaTypeOrNull())))
    }
}
