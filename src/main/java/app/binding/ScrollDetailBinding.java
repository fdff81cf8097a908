/*
 * Holds a scrolling detail page's root, name text and purchase button; the other four views passed
 * to the constructor are dropped, so no field reaches them.
 */
package app.binding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

public final class ScrollDetailBinding {
  public final NestedScrollView root;

  public final TextView pName;

  public final Button purchaseButton;

  public ScrollDetailBinding(NestedScrollView root, TextView pName, LinearLayout parent,
      ImageView socialImage, Button purchaseButton, LinearLayout horizontalLayout,
      LinearLayout rlParent) {
    this.root = root;
    this.pName = pName;
    this.purchaseButton = purchaseButton;
  }
}
