/*
 * Holds the root, outer card and icon of a card item; the inner card view and title layout passed
 * to the constructor are not kept.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

public final class CardItemBinding {
  public final RelativeLayout root;

  public final CardView cardView;

  public final ImageView contactUsIcon;

  public CardItemBinding(RelativeLayout root, CardView cardView, CardView innerCardView,
      ImageView contactUsIcon, RelativeLayout titleLayout) {
    this.root = root;
    this.cardView = cardView;
    this.contactUsIcon = contactUsIcon;
  }
}
