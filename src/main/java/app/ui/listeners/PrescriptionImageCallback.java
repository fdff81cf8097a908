/*
 * Adapter callbacks for the prescription image list in PrescriptionDetailActivity. Tapping the add
 * item at position 0 asks Dexter for camera and storage permissions, and PermissionsResultListener
 * opens the picker once all are granted. Removing an item deletes that index from the activity's
 * attachments list and redraws the list.
 */
package app.ui.listeners;

import android.Manifest;
import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.selvatia.activity.PrescriptionDetailActivity;
import com.karumi.dexter.Dexter;

import app.adapter.PrescriptionImageAdapter;
import app.binding.PrescriptionEditLayoutBinding;

import java.util.ArrayList;

public final class PrescriptionImageCallback implements PrescriptionImageAdapter.Listener {
    public final PrescriptionDetailActivity activity;

    @Override
    public void onAddClicked(int position) {
        if (position == 0) {
            // activity.context must be an Activity, or the cast throws ClassCastException. Any
            // position other than 0 does nothing.
            Dexter.withActivity((Activity) this.activity.context).withPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}).withListener(new PermissionsResultListener(this.activity)).check();
        }
    }

    @Override
    public void onRemoveClicked(int position) {
        ArrayList<String> arrayList = this.activity.attachments;
        if (arrayList != null) {
            // Removal is by index, so attachments [a, b, c] with position 1 becomes [a, c]. An
            // index outside the list throws IndexOutOfBoundsException.
            arrayList.remove(position);
        }
        RecyclerView.Adapter<?> imageAdapter = this.activity.imageAdapter;
        if (imageAdapter != null) {
            // notifyDataSetChanged redraws every row, since the indices after the removed one each
            // shift down by one.
            imageAdapter.notifyDataSetChanged();
        }
    }

    public PrescriptionImageCallback(PrescriptionEditLayoutBinding binding, PrescriptionDetailActivity activity) {
        this.activity = activity;
    }
}
