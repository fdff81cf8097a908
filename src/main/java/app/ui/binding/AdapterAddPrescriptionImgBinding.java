/*
 * Inflates the prescription image cell and binds its remove button and image into a new binding,
 * failing at once when the layout lacks either view. The static inflate is the usual entry point;
 * the constructor only stores the views it is given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.selvatia.R;

/**
 * Views of one prescription image cell (adapter_add_prescription_img).
 */
public final class AdapterAddPrescriptionImgBinding {
  public final View root;

  public final FrameLayout btnRemove;

  public final ImageView image;

  public AdapterAddPrescriptionImgBinding(View root, FrameLayout btnRemove, ImageView image) {
    this.root = root;
    this.btnRemove = btnRemove;
    this.image = image;
  }

  public View getRoot() {
    return root;
  }

  /**
   * Inflates the cell into parent's layout parameters and adds it to parent only when
   * attachToParent is true. The first missing view is named in the exception.
   */
  public static AdapterAddPrescriptionImgBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach false makes the inflater create layout parameters for parent
    // without adding the view; attaching is done by hand just below.
    View view = inflater.inflate(R.layout.adapter_add_prescription_img, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    // missingId follows the lookup, so the exception names the first view not found. For example,
    // with btnRemove present and image absent, missingId is R.id.image when the message is built.
    int missingId = R.id.btnRemove;
    // A view of another class under this id throws ClassCastException here instead of the
    // NullPointerException below.
    FrameLayout btnRemove = (FrameLayout) view.findViewById(R.id.btnRemove);
    if (btnRemove != null) {
      missingId = R.id.image;
      ImageView image = (ImageView) view.findViewById(R.id.image);
      if (image != null) {
        return new AdapterAddPrescriptionImgBinding(view, btnRemove, image);
      }
    }
    // getResourceName gives the full package:type/entry name, e.g. one ending in id/image.
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
