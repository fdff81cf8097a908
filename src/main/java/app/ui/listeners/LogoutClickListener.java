/*
 * Handles the logout button on the settings screen. It builds a confirmation dialog, and
 * confirming hands control to LogoutDialogClickListener.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.binding.SettingBinding;

import com.selvatia.R;
import com.selvatia.activity.SettingActivity;

import kotlin.jvm.internal.Intrinsics;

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
    Context context = this.activity.appContext;
    // A null appContext throws NullPointerException here, before any dialog is built.
    Intrinsics.checkNotNull(context);

    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
    dialogBuilder.setTitle(activity.getResources().getString(R.string.logout));
    dialogBuilder.setMessage(activity.getResources().getString(R.string.are_you_sure_you_want_to_logout));
    // Not cancelable, so back or an outside tap won't close it. The user must press Logout or
    // Cancel.
    dialogBuilder.setCancelable(false);
    String positiveText = activity.getResources().getString(R.string.logout);
    LogoutDialogClickListener positiveListener = new LogoutDialogClickListener(activity);
    dialogBuilder.setPositiveButton(positiveText, positiveListener);
    // The cancel button uses a single shared DismissClickListener instance.
    dialogBuilder.setNegativeButton(activity.getResources().getString(R.string.cancel), DismissClickListener.instance);
    Dialog dialog = dialogBuilder.create();
    dialog.show();
  }
}
