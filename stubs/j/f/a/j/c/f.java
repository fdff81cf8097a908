// Stand-in for the nguyenhoanglam ImagePicker library's ActivityBuilder, under the obfuscated names
// the app calls (j.f.a.j.c.f and its methods): that library is not served by any registry this
// build can use.
package j.f.a.j.c;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;

/**
 * Sets up a picker run for an activity and starts it. Colours are "#rrggbb" strings. The stand-in
 * screen ({@link ImagePickerActivity}) has no album list, camera, done button, limit or progress
 * bar, so {@link #b}, {@link #c}, {@link #d}, {@link #f}, {@link #g} and {@link #h} accept their
 * value and leave the run unchanged.
 */
public final class f {
    /** The run's settings; callers may also write its fields directly. */
    public final j.f.a.i.b a = new j.f.a.i.b();

    private final Activity activity;

    public f(Activity activity) {
        this.activity = activity;
    }

    /** Background colour of the screen. */
    public f a(String color) {
        a.backgroundColor = Color.parseColor(color);
        return this;
    }

    /** Folder for camera pictures, inside the root folder; the stand-in has no camera. */
    public f b(String directoryName) {
        return this;
    }

    /** Label of the done button; the stand-in returns the tapped image without one. */
    public f c(String doneTitle) {
        return this;
    }

    /** Title of the album list; the stand-in lists the images only. */
    public f d(String folderTitle) {
        return this;
    }

    /** Title of the image list. */
    public f e(String imageTitle) {
        a.imageTitle = imageTitle;
        return this;
    }

    /** Message for picking too many images; the stand-in picks one. */
    public f f(String limitMessage) {
        return this;
    }

    /** Colour of the progress bar; the stand-in lists the folder at once, without one. */
    public f g(String color) {
        return this;
    }

    /** Root folder for camera pictures; the stand-in has no camera. */
    public f h(String rootDirectoryName) {
        return this;
    }

    /** Colour of the status bar. */
    public f i(String color) {
        a.statusBarColor = Color.parseColor(color);
        return this;
    }

    /** Background colour of the title bar. */
    public f j(String color) {
        a.toolbarColor = Color.parseColor(color);
        return this;
    }

    /** Colour of the title bar's back arrow. */
    public f k(String color) {
        a.toolbarIconColor = Color.parseColor(color);
        return this;
    }

    /** Colour of the title bar's text. */
    public f l(String color) {
        a.toolbarTextColor = Color.parseColor(color);
        return this;
    }

    /**
     * Opens the picker screen. The activity gets the picked image in onActivityResult with
     * request code {@code a.z}, result RESULT_OK and the extra "ImagePickerImages" (an ArrayList
     * of {@code j.f.a.i.d}).
     */
    public void m() {
        Intent intent = new Intent(activity, ImagePickerActivity.class);
        intent.putExtra(ImagePickerActivity.EXTRA_CONFIG, a);
        activity.startActivityForResult(intent, a.z);
    }
}
