/*
 * Gives each app test a fresh ClinicServer on port 8765 and resets library singletons afterwards.
 * It also offers static helpers: settle pumps the main looper until a condition holds, next builds
 * the activity a screen launched, message reads the latest dialog's text and text reads a
 * TextView. Replies reach the app by being posted to the main looper from network threads, so
 * every check after a request has to go through settle.
 */
package com.selvatia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.karumi.dexter.Dexter;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.ClinicServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts the stand-in clinic server from its seed data for each test and lets the app's requests run against it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ClinicServer server;

    @Before
    public void startServer() throws Exception {
        server = ClinicServer.start(8765);
    }

    @After
    public void stopServerAndLibraries() throws Exception {
        server.stop();
        // Glide and Dexter each keep a static instance that outlives a test. Dexter's private
        // instance field is cleared by reflection, so the next use creates a new one.
        Glide.tearDown();
        Field instance = Dexter.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Runs the main looper, its clock in step with the time the server takes to answer, until the condition holds. */
    public static void settle(BooleanSupplier until) {
        // The limit is 10 s of real time. Each pass moves the looper clock 20 ms and sleeps 20 ms,
        // so screen time advances about as fast as real time. Delays on the screen stay in step
        // with replies that take real time to arrive.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // The condition is tested right after each idle and before the deadline, so a
            // condition that becomes true on the last pass still passes.
            if (until.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("the screen did not reach the expected state");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // settle declares no checked exception, so an interruption surfaces as a test
                // failure.
                throw new AssertionError(e);
            }
        }
    }

    /** Builds the activity that the given one started last, after checking its class. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the next queued started intent, so a second call for the same launch finds none.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The built activity receives the real intent with its extras, as when the system starts
        // it.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The message of the latest dialog; null while none shows, or while it has none (as the loading dialog). */
    public static String message() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the app's own messageTxtView is read, so a platform AlertDialog, whose text sits in
        // android.R.id.message, reads as null.
        TextView text = dialog == null ? null : dialog.findViewById(R.id.messageTxtView);
        return text == null ? null : text.getText().toString();
    }

    public static String text(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Throws ClassCastException when id is not a TextView, and NullPointerException when the
        // screen has no such view.
        return ((TextView) view).getText().toString();
    }
}
