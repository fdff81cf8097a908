/*
 * Shows prescription image paths in cells that each have a remove button, and hands add and remove
 * taps to a Listener through AddClickListener and RemoveClickListener. The mode string sets the
 * layout. Null or "isFromPrescriptionEdit" turns cell 0 into a plus placeholder and makes the
 * other cells removable. "isFromPrescription" shows every image without a remove button. Any other
 * mode leaves a cell's image and button as they were. Each bind creates new click listeners that
 * carry that bind's position.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.AdapterAddPrescriptionImgBinding;
import app.ui.helpers.AppUtils;

import com.selvatia.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class PrescriptionImageAdapter
  extends RecyclerView.Adapter<PrescriptionImageAdapter.ImageHolder>
{

    /**
     * Its size is the item count. In add-capable modes, the path at index 0 is read but never
     * displayed.
     */
    public ArrayList<String> images;
    public FragmentActivity activity;
    public String mode;
    /**
     * May be null, in which case both click listeners do nothing.
     */
    public Listener listener;

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public PrescriptionImageAdapter.ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AdapterAddPrescriptionImgBinding binding = AdapterAddPrescriptionImgBinding.inflate(LayoutInflater.from(this.activity), parent, false);
        return new ImageHolder(binding);
    }

    @Override
    public void onBindViewHolder(final ImageHolder holder, int imagePosition) {
        String path = this.images.get(imagePosition);
        AdapterAddPrescriptionImgBinding mBinder = holder.binding;

        // Without a mode or in edit mode the first cell is the "add" button;
        // in plain prescription mode images are only shown, never removable.
        bound:{
            // Inside the outer block, "break addCell" jumps to loading the image with a visible
            // remove button, and "break bound" skips every remaining view change.
            if (mBinder != null) {
                String mode = this.mode;
                addCell:{
                    if (mode == null) {
                        if (imagePosition != 0) break addCell;
                    } else {
                        if (Intrinsics.areEqual(mode, "isFromPrescription")) {
                            FrameLayout btnRemove = mBinder.btnRemove;
                            btnRemove.setVisibility(View.GONE);

                            FragmentActivity context = this.activity;
                            ImageView image = mBinder.image;

                            // Read-only mode loads every cell's image, including cell 0, with the
                            // remove button hidden.
                            AppUtils.Companion.loadImage(context, path, image, AppUtils.prescriptionPlaceholderOptions);
                            break bound;
                        }

                        // A mode that is neither known value breaks out with no view change, so a
                        // recycled cell keeps its previous content.
                        if (!Intrinsics.areEqual(this.mode, "isFromPrescriptionEdit")) break bound;

                        if (imagePosition != 0) break addCell;
                    }

                    // Reached only for position 0 in the null or edit modes; the plus icon
                    // replaces any image.
                    mBinder.image.setImageResource(R.drawable.ic_plus_gray);
                    FrameLayout btnRemove = mBinder.btnRemove;
                    btnRemove.setVisibility(View.GONE);
                    break bound;
                }

                FragmentActivity context = this.activity;
                ImageView image = mBinder.image;

                AppUtils.Companion.loadImage(context, path, image, AppUtils.prescriptionPlaceholderOptions);

                FrameLayout btnRemove = mBinder.btnRemove;
                btnRemove.setVisibility(View.VISIBLE);
            }
        }

        AdapterAddPrescriptionImgBinding binding = holder.binding;
        if (binding != null) {
            FrameLayout btnRemove = binding.btnRemove;
            // Attached in every mode, but a button set to GONE receives no taps.
            btnRemove.setOnClickListener(new RemoveClickListener(this, holder, imagePosition, path));
        }

        // Set on the whole cell for every position. AddClickListener itself accepts only position
        // 0 in the allowed modes.
        holder.itemView.setOnClickListener(new AddClickListener(this, holder, imagePosition, path));
    }

    public PrescriptionImageAdapter (FragmentActivity mContext, ArrayList<String> arrayList) {
        super();
        activity = mContext;
        images = arrayList;
    }

    public static final class ImageHolder extends RecyclerView.ViewHolder {

        public AdapterAddPrescriptionImgBinding binding;
        public ImageHolder (AdapterAddPrescriptionImgBinding mBinding) {
            super(mBinding.getRoot());
            this.binding = mBinding;
        }
    }

    public interface Listener {
        void onAddClicked(int position);

        void onRemoveClicked(int position);
    }
}
