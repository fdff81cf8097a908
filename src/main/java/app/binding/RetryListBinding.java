/*
 * Holds a layout with a progress bar and a button; of seven constructor arguments only four are
 * kept, and none of the three lists.
 */
package app.binding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

public final class RetryListBinding {
  public final LinearLayout root;

  public final LinearLayout contentLayout;

  public final ProgressBar progressbar;

  public final Button update;

  public RetryListBinding(LinearLayout root, LinearLayout contentLayout,
      ProgressBar onGoingProgress, RecyclerView onGoing, RecyclerView inProgress,
      RecyclerView completed, Button showButton) {
    this.root = root;
    this.contentLayout = contentLayout;
    // onGoingProgress and showButton are stored as progressbar and update.
    this.progressbar = onGoingProgress;
    this.update = showButton;
  }
}
