/*
 * Runs when a dialog is dismissed and toggles the soft keyboard through the dialog's context, the
 * same toggle DialogShowFocusListener uses on show.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;

public final class DialogDismissKeyboardListener implements DialogInterface.OnDismissListener {
    public final AlertDialog dialog;

    public DialogDismissKeyboardListener(AlertDialog contextDialog) {
        this.dialog = contextDialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Context context = this.dialog.getContext();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's current state, so it hides or shows depending on
        // whether the keyboard is visible when the dialog closes.
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }
}
