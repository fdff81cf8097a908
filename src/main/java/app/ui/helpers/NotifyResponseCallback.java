/*
 * Wraps the ResponseCallback of one request so both outcomes first dismiss the request's dialog
 * and then reach the wrapped callback with the same arguments. The error path also logs endpoint,
 * params and message under the tag NetWorkData. Fields are only read, never changed after
 * construction.
 */
package app.ui.helpers;

import android.app.Dialog;
import android.util.Log;

import org.json.JSONObject;

import java.util.HashMap;

import app.network.ResponseCallback;

/**
 * Closes the loading dialog of a request, then hands the reply on to the callback.
 */
public final class NotifyResponseCallback implements ResponseCallback {
    public final String endpoint;
    public final HashMap params;
    public final Dialog dialog;
    public final ResponseCallback callback;

    public NotifyResponseCallback(String endpoint, HashMap params, Dialog dialog, ResponseCallback callback) {
        this.endpoint = endpoint;
        this.params = params;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onSuccess(JSONObject jsonObject, String message) {
        // Dismissed first, so the dialog is already closed when the wrapped callback runs.
        dialog.dismiss();
        callback.onSuccess(jsonObject, message);
    }

    @Override
    public void onError(String message) {
        dialog.dismiss();
        // params prints through HashMap's toString, e.g. "{page=1}", so a logged line reads
        // endpoint, then the map, then the message.
        Log.e("NetWorkData", endpoint + " " + params + ": " + message);
        callback.onError(message);
    }
}
