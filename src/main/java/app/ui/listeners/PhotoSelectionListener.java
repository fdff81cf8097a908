/*
 * Adapter callbacks for the prescription image list on the patient detail screen. An add click at
 * position 0 asks for camera and storage permissions, and PhotoPermissionListener handles the
 * outcome. A remove click deletes that entry from the activity's image list and redraws the list.
 */
package app.ui.listeners;

import android.Manifest;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selvatia.activity.PatientDetailActivity;
import com.karumi.dexter.Dexter;

import java.util.ArrayList;

import app.adapter.PrescriptionImageAdapter;
import app.binding.DetailBinding;

public final class PhotoSelectionListener implements PrescriptionImageAdapter.Listener {

    public final PatientDetailActivity patientActivity;

    public PhotoSelectionListener(FragmentActivity activity, DetailBinding binding, PatientDetailActivity patientActivity) {
        this.patientActivity = patientActivity;
    }

    @Override
    public void onAddClicked(int position) {
        // An add click at any other position is ignored.
        if (position == 0) {
            PatientDetailActivity activity = patientActivity;
            Dexter.withActivity(activity.context)
                    .withPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(new PhotoPermissionListener(activity))
                    .check();
        }
    }

    @Override
    public void onRemoveClicked(int position) {
        ArrayList<String> images = patientActivity.images;
        if (images != null) {
            // remove(int) deletes by index, so the position must lie inside the list or an
            // IndexOutOfBoundsException is thrown.
            images.remove(position);
        }
        RecyclerView.Adapter<?> adapter = patientActivity.adapter;
        if (adapter != null) {
            // The whole list is redrawn because every position after the removed one shifts by
            // one.
            adapter.notifyDataSetChanged();
        }
    }
}
