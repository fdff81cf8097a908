package i.u;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.network.ResponseCallback;
import app.ui.listener.ItemClickListener;

import core.network.ApiClient;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Short helpers some callers reach under this name; each hands on to the project code or the
 * library call it stands for. A set bit in a mask means that argument takes its default (null).
 */
public final class t {

    private t() {
    }

    /**
     * ApiClient.request; mask bits 4, 8 and 16 default params, partMap and parts.
     */
    public static void a(Context context, String endpoint, HashMap<String, String> params, HashMap<String, RequestBody> partMap, List<MultipartBody.Part> parts, ResponseCallback callback, int mask) {
        ApiClient.request(context, endpoint,
                (mask & 4) != 0 ? null : params,
                (mask & 8) != 0 ? null : partMap,
                (mask & 16) != 0 ? null : parts,
                callback);
    }

    /**
     * ItemClickListener.onItemClick; mask bit 2 defaults the tag.
     */
    public static void G0(ItemClickListener listener, int position, String tag, int mask, Object unused) {
        listener.onItemClick(position, (mask & 2) != 0 ? null : tag);
    }

    /**
     * Sets the text colour from a colour resource.
     */
    public static void h1(TextView textView, int colorRes) {
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), colorRes));
    }

    /**
     * Hides a view but keeps its space.
     */
    public static void A0(View view) {
        view.setVisibility(View.INVISIBLE);
    }

    public static InputMethodManager V(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
