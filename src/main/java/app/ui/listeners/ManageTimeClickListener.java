/*
 * Click handler that closes MainActivity's drawer and then opens ManageTimeActivity. The Intent is
 * built with the stored FragmentActivity as its context, but the launch goes through the
 * MainActivity instance.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.selvatia.activity.MainActivity;
import com.selvatia.activity.ManageTimeActivity;

import app.binding.DrawerLayoutBinding;

public final class ManageTimeClickListener implements View.OnClickListener {
    public final FragmentActivity fragmentActivity;
    public final MainActivity mainActivity;

    public ManageTimeClickListener(FragmentActivity fragmentActivity, DrawerLayoutBinding binding, MainActivity mainActivity) {
        this.fragmentActivity = fragmentActivity;
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        // MainActivity.closeDrawer runs first, on the same MainActivity instance that then
        // launches the new screen.
        MainActivity.closeDrawer(this.mainActivity);
        this.mainActivity.startActivity(new Intent(this.fragmentActivity, ManageTimeActivity.class));
    }
}
