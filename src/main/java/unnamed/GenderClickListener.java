/*
 * Records the gender chosen on a ManageProfileActivity and swaps the two radio buttons' icons.
 * Mode 0 stores "male", gives radioButtonSecond the plain male icon and radioButtonFirst the
 * lavender-blue female icon. Mode 1 stores "female" and does the reverse, so the chosen button
 * always shows the plain icon. Other modes throw a NullPointerException.
 */
package unnamed;

import android.view.View;

import com.selvatia.R;
import com.selvatia.activity.ManageProfileActivity;

import app.binding.ProfileFormBinding;

public final class GenderClickListener implements View.OnClickListener {
    public final Object binding;
    public final int mode;
    public final Object activity;

    @Override
    public final void onClick(View v) {
        int i = mode;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            ((ManageProfileActivity) activity).gender = "female";
            ((ProfileFormBinding) binding).radioButtonFirst.
                    setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_female, 0, 0, 0);

            ((ProfileFormBinding) binding).radioButtonSecond.
                    setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_male_lavender_blue, 0, 0, 0);
        } else {
            ((ManageProfileActivity) activity).gender = "male";
            ((ProfileFormBinding) binding).radioButtonSecond.
                    setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_male, 0, 0, 0);

            ((ProfileFormBinding) binding).radioButtonFirst.
                    setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_female_lavender_blue, 0, 0, 0);
        }
    }

    /**
     * contextObject must be a ManageProfileActivity and binding a ProfileFormBinding, since
     * onClick casts both.
     */
    public GenderClickListener(int mode, Object binding, Object contextObject) {
        this.mode = mode;
        this.binding = binding;
        this.activity = contextObject;
    }
}
