package app.ui.listeners;

import android.view.View;

/**
 * Shared click listener that does nothing when tapped.
 */
public final class NoOpClickListener2 implements View.OnClickListener {
    public static final NoOpClickListener2 instance = new NoOpClickListener2();

    @Override
    public final void onClick(View view) {
    }
}
