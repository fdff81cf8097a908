/*
 * Handles a tap on a prescription image cell and passes the cell's bound position to the adapter's
 * listener as an add request. It does so only when the tapped cell is the first one and the
 * adapter's mode allows adding.
 */
package app.adapter;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class AddClickListener implements View.OnClickListener {


    public final int position;

    public final PrescriptionImageAdapter adapter;

    @Override
    public final void onClick(View it) {
        // Only the first cell adds an image, and only without a mode or in edit mode.
        if (position == 0) {
            String mode = adapter.mode;
            if (mode == null || Intrinsics.areEqual(mode, "isFromPrescriptionEdit")) {
                PrescriptionImageAdapter.Listener listener = adapter.listener;
                if (listener != null) {
                    listener.onAddClicked(position);
                }
            }
        }
    }

    /**
     * Only the adapter and the position are kept. The position is the one captured when the cell
     * was last bound.
     */
    public AddClickListener(PrescriptionImageAdapter adapter, PrescriptionImageAdapter.ImageHolder holder, int position, String path) {

        this.adapter = adapter;
        this.position = position;
    }


}
