package app.adapter;

import android.view.View;

/**
 * Forwards a tap on a cell's remove button to the adapter's listener with the position captured at
 * bind time. It does nothing without a listener and, unlike the add handler, checks neither the
 * mode nor the position.
 */
public final class RemoveClickListener implements View.OnClickListener {

    public final int position;

    public final PrescriptionImageAdapter adapter;

    @Override
    public final void onClick(View v) {
        PrescriptionImageAdapter.Listener listener = adapter.listener;
        if (listener != null) {
            listener.onRemoveClicked(position);
        }
    }

    public RemoveClickListener(PrescriptionImageAdapter adapter, PrescriptionImageAdapter.ImageHolder holder, int position, String path) {
        this.adapter = adapter;
        this.position = position;
    }

}
