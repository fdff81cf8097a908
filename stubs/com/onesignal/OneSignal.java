// Stand-in for the OneSignal push SDK 3.x (com.onesignal.OneSignal): that SDK is not served by any
// registry this build can use.
package com.onesignal;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Reports an id for this install. There is no push service behind it: the id is a random UUID
 * made on first use and kept in the app's own SharedPreferences, and there is no registration id.
 */
public final class OneSignal {
    private static final String PREFERENCES = "onesignal_stand_in";

    private static final String KEY_USER_ID = "user_id";

    private OneSignal() {
    }

    /** Told the ids of this install. */
    public interface IdsAvailableHandler {
        void idsAvailable(String userId, String registrationId);
    }

    /**
     * Tells {@code handler} this install's id at once, with a null registration id. The caller
     * passes no Context, so the running application is taken from the framework.
     */
    public static void idsAvailable(IdsAvailableHandler handler) {
        Application application = ActivityThread.currentApplication();
        SharedPreferences preferences = application.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String userId = preferences.getString(KEY_USER_ID, null);
        if (userId == null) {
            userId = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_USER_ID, userId).apply();
        }
        handler.idsAvailable(userId, null);
    }
}
