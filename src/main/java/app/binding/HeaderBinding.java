package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class HeaderBinding {
  public final TextView txtTitle;

  public final View divider1;

  /**
   * root is accepted but not stored, so this binding, unlike the others, exposes no root.
   */
  public HeaderBinding(FrameLayout root, TextView txtTitle, View divider1) {
    this.txtTitle = txtTitle;
    this.divider1 = divider1;
  }
}
