package app.ui.listeners;

import android.view.View;
import android.widget.TextView;

// Casts each child view of the week legend to a TextView
public final class ViewToTextFunction extends m.k.b.f implements m.k.a.a<View, TextView> {
    /**
     * The class holds no state, so one shared instance serves every call.
     */
    public static final ViewToTextFunction INSTANCE = new ViewToTextFunction();

    public ViewToTextFunction() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        View view = (View) o;
        // Throws ClassCastException if a legend child is not a TextView.
        return (TextView) view;
    }
}
