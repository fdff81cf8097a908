/*
 * Opens PolicyAndAboutUsActivity with "isFrom" set to "privacy_policy". The intent is built from
 * the fragment activity but started through MainActivity. The binding argument is not kept.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.binding.DrawerLayoutBinding;
import com.selvatia.activity.MainActivity;
import com.selvatia.activity.PolicyAndAboutUsActivity;

public final class PrivacyPolicyClickListener implements View.OnClickListener {
    public final FragmentActivity activity;
    public final MainActivity mainActivity;

    public PrivacyPolicyClickListener(FragmentActivity activity, DrawerLayoutBinding binding, MainActivity mainActivity) {
        this.activity = activity;
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        mainActivity.startActivity(new Intent(activity, PolicyAndAboutUsActivity.class).putExtra("isFrom", "privacy_policy"));
    }
}
