/*
 * Runs the app headless so its screens can be inspected by eye. A JUnit runner drives one
 * Robolectric test, which starts ClinicServer and launches an activity. The test then follows each
 * activity that screen starts, up to three screens. For each screen it lets the main looper run
 * and prints the view tree, one line per view, indented by depth. The server is stopped in a
 * finally block, and main exits with status 0 only when the test passed.
 */
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import server.ClinicServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start: runs the stand-in server, launches an activity (default: the launcher, SplashActivity)
 * under Robolectric and prints what each screen it reaches shows.
 * mvn -q test-compile exec:java [-Dactivity=com.selvatia.activity.X]
 */
@RunWith(RobolectricTestRunner.class)
public class ShowScreen {

    /**
     * Running the test through JUnitCore lets it start as a plain program; each failure's stack
     * trace is printed before the exit.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(ShowScreen.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void show() throws Exception {
        // The server listens on port 8765 for the whole walk; the finally block frees the port
        // even when launching an activity throws.
        ClinicServer server = ClinicServer.start(8765);
        try {
            String name = System.getProperty("activity", "com.selvatia.activity.SplashActivity");
            // setup takes the activity through create, start and resume, so its first requests are
            // already sent.
            Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup().get();
            // The walk stops after three screens or at a screen that starts nothing, so activities
            // that keep starting one another cannot loop forever.
            for (int screens = 0; activity != null && screens < 3; screens++) {
                run(Duration.ofSeconds(2));
                System.out.println("== " + activity.getClass().getSimpleName());
                print(activity.findViewById(android.R.id.content), "");
                // Takes the next intent queued by this activity; building the next activity from
                // it passes its extras on.
                Intent next = shadowOf(activity).getNextStartedActivity();
                activity = next == null ? null : Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
        } finally {
            server.stop();
        }
    }

    /** Lets the server answer and the screen's delays pass. */
    private static void run(Duration duration) throws InterruptedException {
        // The bound is real time. Each pass moves the looper clock 100 ms and sleeps 20 ms, so 2 s
        // allows at most 100 passes, about 10 s of screen time. Delayed posts can fire while
        // replies arriving from network threads get real time to come in.
        for (long end = System.currentTimeMillis() + duration.toMillis(); System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static void print(View view, String indent) {
        String id = "";
        try {
            // Only positive ids are looked up; View.NO_ID is -1, so a view without an id prints
            // none.
            id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        } catch (android.content.res.Resources.NotFoundException generatedId) {
            // a view id made at run time has no name
        }
        // Any TextView subclass, buttons and edit fields included, prints its text in quotes.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // INVISIBLE and GONE both print as hidden; a visible child of a hidden parent prints no
        // mark of its own.
        String hidden = view.getVisibility() == View.VISIBLE ? "" : " (hidden)";
        System.out.println(indent + view.getClass().getSimpleName() + id + text + hidden);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
