/*
 * Holds a frame root and the single message text inside it, both set once by the constructor.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.TextView;

public final class MessageFrameBinding {
  public final FrameLayout root;

  public final TextView txtMessage;

  public MessageFrameBinding(FrameLayout root, TextView txtMessage) {
    this.root = root;
    this.txtMessage = txtMessage;
  }
}
