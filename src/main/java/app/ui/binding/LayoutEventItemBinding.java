/*
 * Inflates one calendar event row and binds its single TextView. The static inflate is the usual
 * entry point; the constructor only stores the views it is given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvatia.R;

/**
 * Views of one calendar event row (layout_event_item).
 */
public final class LayoutEventItemBinding {
  public final View root;

  public final TextView itemEventText;

  public LayoutEventItemBinding(View root, TextView itemEventText) {
    this.root = root;
    this.itemEventText = itemEventText;
  }

  public View getRoot() {
    return root;
  }

  /**
   * Inflates the row into parent's layout parameters and adds it to parent only when
   * attachToParent is true.
   */
  public static LayoutEventItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so its layout parameters apply; the view is added to parent just
    // below, and only when attachToParent is true.
    View view = inflater.inflate(R.layout.layout_event_item, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    // A view of another class under this id fails with ClassCastException, not the
    // NullPointerException below.
    TextView itemEventText = (TextView) view.findViewById(R.id.itemEventText);
    if (itemEventText == null) {
      // The message carries the full resource name of itemEventText, as getResourceName returns
      // it.
      String resourceName = view.getResources().getResourceName(R.id.itemEventText);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    return new LayoutEventItemBinding(view, itemEventText);
  }
}
