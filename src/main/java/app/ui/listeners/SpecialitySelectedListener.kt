/*
 * Reacts to a spinner selection on the patient detail screen. It colors the selected view black
 * and stores the item text, passed through lowerCaseWords, on the activity. It then raises the
 * bottom margin of dataLayout by a density-scaled amount.
 */
package app.ui.listeners

import android.util.DisplayMetrics
import android.view.View
import android.widget.AdapterView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.binding.DetailBinding
import app.ui.helpers.AppUtils
import com.selvatia.R
import com.selvatia.activity.PatientDetailActivity
import com.selvatia.model.DataDoctorListModel

class SpecialitySelectedListener(
    private val context: FragmentActivity,
    private val binding: DetailBinding,
    private val activity: PatientDetailActivity, model: DataDoctorListModel?
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, v: View?, position: Int, id: Long) {

        // The item view can be null (a selection made before the spinner is laid out).
        (v as TextView?)?.setTextColor(ContextCompat.getColor(context, R.color.black))
        // With a null parent, the chain yields the text "null" before lowerCaseWords is applied.
        activity.selectedStatus = with(AppUtils) { parent?.getItemAtPosition(position).toString().lowerCaseWords() }
        if (activity.selectedStatus != null) {
            val params = binding.dataLayout.layoutParams as RelativeLayout.LayoutParams
            val displayMetrics = activity.resources.displayMetrics
            // The margin is 180 scaled by xdpi over the default density of 160; for example, xdpi
            // 320 gives 320 / 160 * 180 = 360 pixels.
            params.bottomMargin = Math.round(displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT * 180)
            binding.dataLayout.layoutParams = params
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // do nothing
    }
}
