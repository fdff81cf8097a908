/*
 * Holds a header's title and dot view; the root frame given to the constructor is not kept.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class HeaderBinding {
  public final TextView txtTitle;

  public final View dotView;

  public HeaderBinding(FrameLayout root, TextView txtTitle, View dotView) {
    this.txtTitle = txtTitle;
    this.dotView = dotView;
  }
}
