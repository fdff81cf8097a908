/*
 * Holds the root, parent layout, toolbar title and WebView of a web page screen, keeping each
 * constructor argument as a final field.
 */
package app.binding;

import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class WebPageBinding {
  public final LinearLayout root;

  public final LinearLayout parentLayout;

  public final TextView toolbarTitle;

  public final WebView webView;

  public WebPageBinding(LinearLayout root, LinearLayout parentLayout, TextView toolbarTitle,
      WebView webView) {
    this.root = root;
    this.parentLayout = parentLayout;
    this.toolbarTitle = toolbarTitle;
    this.webView = webView;
  }
}
