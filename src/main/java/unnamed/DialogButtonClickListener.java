/*
 * Runs the confirm or cancel action of a two-button dialog. Mode 0 calls the callback's onConfirm
 * and mode 1 its onCancel; any other mode throws a NullPointerException. The callback always runs
 * before the dialog is cancelled, and the dialog is cancelled only when dismissOnClick is set.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import app.ui.helpers.AppUtils;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final Object dialog;
    public final int mode;
    public final Object callback;
    /**
     * When false, the dialog stays open after either callback, so closing it is up to the
     * callback.
     */
    public final boolean dismissOnClick;

    @Override
    public final void onClick(View v) {
        int i = mode;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            ((AppUtils.Companion.TwoButtonListener) callback).onCancel();
            if (dismissOnClick) {
                ((Dialog) dialog).cancel();
                return;
            }
            return;
        }
        ((AppUtils.Companion.TwoButtonListener) callback).onConfirm();
        if (dismissOnClick) {
            ((Dialog) dialog).cancel();
        }
    }

    public DialogButtonClickListener(int mode, Object callback, Object dialog,
                                     boolean dismissOnClick) {
        this.mode = mode;
        this.callback = callback;
        this.dialog = dialog;
        this.dismissOnClick = dismissOnClick;
    }
}
