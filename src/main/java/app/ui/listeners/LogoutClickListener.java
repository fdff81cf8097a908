package app.ui.listeners;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertController;

import app.binding.SettingBinding;

import com.selvatia.R;
import com.selvatia.activity.SettingActivity;

/**
 * @see SettingActivity
 */
public final class LogoutClickListener implements View.OnClickListener {
  public final SettingActivity activity;

  public LogoutClickListener(SettingBinding binding, SettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    // Uses the activity's stored appContext, which must be set before a click.
    Context context = this.activity.appContext;
    m.k.b.e.c(context);

    i.b.k.g_2.a dialogBuilder = new i.b.k.g_2.a(context, R.style.AlertDialogTheme);
    // The title and the positive button share the logout string.
    dialogBuilder.a.f = activity.getResources().getString(R.string.logout);
    AlertController.b params = dialogBuilder.a;
    params.h = activity.getResources().getString(R.string.are_you_sure_you_want_to_logout);
    params.m = false;
    String positiveText = activity.getResources().getString(R.string.logout);
    // Confirming is handled by LogoutDialogClickListener; cancel uses the shared
    // DismissClickListener.
    LogoutDialogClickListener positiveListener = new LogoutDialogClickListener(activity);
    params.i = positiveText;
    params.j = positiveListener;
    params.k = activity.getResources().getString(R.string.cancel);
    params.l = DismissClickListener.INSTANCE;
    // A new dialog is built and shown on each click; no reference is kept.
    Dialog dialog = dialogBuilder.a();
    dialog.show();
  }
}
