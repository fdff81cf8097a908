/*
 * Handles the profile save tap. Five text inputs and the activity's gender are checked in a fixed
 * order, and the first empty one stops the tap with a toast. When every check passes, the button
 * enters its loading state. The values are then sent as multipart form fields, with an optional
 * image file, to update_doctor, and ProfileUpdateCallback receives the reply.
 */
package app.ui.listeners

import android.content.Context
import android.view.View
import core.network.ApiClient
import app.binding.ProfileFormBinding
import app.ui.helpers.AppUtils
import com.selvatia.R
import com.selvatia.activity.ManageProfileActivity
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import java.util.ArrayList
import java.util.HashMap

class ProfileUpdateClickListener(
    private val context: Context,
    private val binding: ProfileFormBinding,
    private val activity: ManageProfileActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {

        // Inputs pair with fields as shown: emailInput holds the full name, lastNameInput the
        // qualification, nameInput the speciality, cityInput the experience and addressInput the
        // charges. The same pairing is repeated when the request is built.
        val name                = AppUtils.getTrimmedText(binding.emailInput)
        val qualification       = AppUtils.getTrimmedText(binding.lastNameInput)
        val speciality          = AppUtils.getTrimmedText(binding.nameInput)
        val experience          = AppUtils.getTrimmedText(binding.cityInput)
        val consultationCharges = AppUtils.getTrimmedText(binding.addressInput)

        // Validate data
        if (name.isEmpty()) {
            val message = activity.getString(R.string.please_enter_your_full_name)
            AppUtils.showToast(context, message)
        } else if (qualification.isEmpty()) {
            val message = activity.getString(R.string.please_enter_qualification)
            AppUtils.showToast(context, message)
        } else if (speciality.isEmpty()) {
            val message = activity.getString(R.string.please_enter_speciality)
            AppUtils.showToast(context, message)
        } else if (experience.isEmpty()) {
            val message = activity.getString(R.string.please_enter_experience)
            AppUtils.showToast(context, message)
        } else if (consultationCharges.isEmpty()) {
            val message = activity.getString(R.string.please_enter_consultationCharges)
            AppUtils.showToast(context, message)
        } else if (activity.gender.trim().isEmpty()) {
            val message = activity.getString(R.string.please_select_gender)
            AppUtils.showToast(context, message)
        } else {

            // Validation read the constructor's binding, but the request re-reads every value from
            // activity.binding. A null context or binding ends the tap silently.
            val context = activity.context ?: return
            val binding = activity.binding ?: return
            AppUtils.setButtonLoading(context, binding.saveButton, binding.progressBar, true)
            val listMultipart = ArrayList<MultipartBody.Part>()
            val map = HashMap<String, RequestBody>().apply {
                // doctor_id is added only when the session, its preferences and the returned id
                // are all non-null.
                activity.session?.preferences?.getString("id", "")?.let { id ->
                    ApiClient.putParam(this, "doctor_id", id)
                }
                ApiClient.putParam(this, "fullname", AppUtils.getTrimmedText(binding.emailInput))
                ApiClient.putParam(this, "qualification", AppUtils.getTrimmedText(binding.lastNameInput))
                ApiClient.putParam(this, "speciality", AppUtils.getTrimmedText(binding.nameInput))
                ApiClient.putParam(this, "experience", AppUtils.getTrimmedText(binding.cityInput))
                ApiClient.putParam(this, "consultation_charges", AppUtils.getTrimmedText(binding.addressInput))
                ApiClient.putParam(this, "gender", activity.gender)
                // The image goes into listMultipart, not the map, so with no selected image only
                // the text fields are sent.
                activity.selectedImage?.let { image ->
                    ApiClient.addFilePart(listMultipart, "profile_image", File(image), "multipart/form-data")
                }
            }
            // Here params is null, and the text fields travel in the RequestBody map alongside the
            // file parts.
            ApiClient.request(context, "update_doctor", null, map, listMultipart, ProfileUpdateCallback(context, binding, activity))
        }
    }
}
