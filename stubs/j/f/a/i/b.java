// Stand-in for the nguyenhoanglam ImagePicker library's Config model, under the obfuscated names
// the app calls (j.f.a.i.b and its fields): that library is not served by any registry this build
// can use.
package j.f.a.i;

import android.graphics.Color;
import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Settings of one picker run, filled by the builder ({@code j.f.a.j.c.f}) and by callers writing
 * the fields directly, and handed to the picker screen.
 *
 * <p>The stand-in screen has no camera, no album list and no multiple selection: it returns the one
 * image tapped. So of the switches callers write ({@code n}, {@code p}, {@code o}, {@code x},
 * {@code m_3} camera only, {@code q} most images to pick) none changes the screen; they are kept
 * as written. {@code z} is the request code the result comes back with.
 */
public final class b implements Parcelable {
    /** Name of the camera's root folder (Environment.DIRECTORY_DCIM). */
    public static final String A = Environment.DIRECTORY_DCIM;

    public boolean n;

    public boolean p;

    public boolean m_3;

    public boolean o;

    public boolean x;

    public int q = 1;

    /** Request code of the picker's result. */
    public int z = 100;

    /** Title of the picker screen. */
    public String imageTitle = "Images";

    public int toolbarColor = Color.WHITE;

    public int statusBarColor = Color.BLACK;

    public int toolbarTextColor = Color.BLACK;

    public int toolbarIconColor = Color.BLACK;

    public int backgroundColor = Color.WHITE;

    public b() {
    }

    private b(Parcel parcel) {
        n = parcel.readInt() != 0;
        p = parcel.readInt() != 0;
        m_3 = parcel.readInt() != 0;
        o = parcel.readInt() != 0;
        x = parcel.readInt() != 0;
        q = parcel.readInt();
        z = parcel.readInt();
        imageTitle = parcel.readString();
        toolbarColor = parcel.readInt();
        statusBarColor = parcel.readInt();
        toolbarTextColor = parcel.readInt();
        toolbarIconColor = parcel.readInt();
        backgroundColor = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(n ? 1 : 0);
        parcel.writeInt(p ? 1 : 0);
        parcel.writeInt(m_3 ? 1 : 0);
        parcel.writeInt(o ? 1 : 0);
        parcel.writeInt(x ? 1 : 0);
        parcel.writeInt(q);
        parcel.writeInt(z);
        parcel.writeString(imageTitle);
        parcel.writeInt(toolbarColor);
        parcel.writeInt(statusBarColor);
        parcel.writeInt(toolbarTextColor);
        parcel.writeInt(toolbarIconColor);
        parcel.writeInt(backgroundColor);
    }

    public static final Parcelable.Creator<b> CREATOR = new Parcelable.Creator<b>() {
        @Override
        public b createFromParcel(Parcel parcel) {
            return new b(parcel);
        }

        @Override
        public b[] newArray(int size) {
            return new b[size];
        }
    };
}
