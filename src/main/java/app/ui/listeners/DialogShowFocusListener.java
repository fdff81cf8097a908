/*
 * When the dialog appears, it focuses the text field and raises the soft keyboard so typing can
 * start without a tap.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;

public final class DialogShowFocusListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final AppCompatEditText input;

    public DialogShowFocusListener(AlertDialog contextDialog, AppCompatEditText inputField) {
        this.dialog = contextDialog;
        this.input = inputField;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // Focus comes first so that the keyboard, once shown, sends input to this field.
        this.input.requestFocus();
        Context context = this.dialog.getContext();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is explicitly hidden or toggled again.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }
}
