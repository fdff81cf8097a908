/*
 * Implemented by NotifyResponseCallback, which closes a loading dialog and then forwards each call
 * to the ResponseCallback it wraps.
 */
package app.network;

import org.json.JSONObject;

/**
 * Receives the reply to one API request: onSuccess for status 1 with the server's message,
 * onError with a message for every other outcome.
 */
public interface ResponseCallback {
    void onSuccess(JSONObject jsonObject, String message);

    void onError(String message);
}
