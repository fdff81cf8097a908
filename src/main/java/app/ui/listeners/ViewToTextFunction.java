package app.ui.listeners;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Casts each child view of the week legend to a TextView
public final class ViewToTextFunction extends Lambda<TextView> implements Function1<View, TextView> {
    /**
     * The class holds no state, so one shared instance serves every call.
     */
    public static final ViewToTextFunction INSTANCE = new ViewToTextFunction();

    public ViewToTextFunction() {
        super(1);
    }

    @Override
    public TextView invoke(View view) {
        // Throws ClassCastException if a legend child is not a TextView.
        return (TextView) view;
    }
}
