/*
 * Holds a list item's root and two text views; the constructor's other four views, two images and
 * two layouts, are not kept.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class TitleItemBinding {
  public final RelativeLayout root;

  public final TextView txtListName;

  public final TextView txtMeetingValue;

  /**
   * Arguments bind by position, so the two kept TextViews must come second and fourth.
   */
  public TitleItemBinding(RelativeLayout root, TextView txtListName,
      ImageView trainingDollarBtn, TextView txtMeetingValue, LinearLayout linearList,
      ImageView viewSign, LinearLayout rlID) {
    this.root = root;
    this.txtListName = txtListName;
    this.txtMeetingValue = txtMeetingValue;
  }
}
