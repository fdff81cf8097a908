// Stand-in for the nguyenhoanglam ImagePicker library's Image model, under the obfuscated name the
// app calls (j.f.a.i.d): that library is not served by any registry this build can use.
package j.f.a.i;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picked image, as handed back in the picker's "ImagePickerImages" result extra.
 */
public final class d implements Parcelable {
    /** Absolute path of the image file. */
    public final String h;

    public d(String path) {
        this.h = path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(h);
    }

    public static final Parcelable.Creator<d> CREATOR = new Parcelable.Creator<d>() {
        @Override
        public d createFromParcel(Parcel parcel) {
            return new d(parcel.readString());
        }

        @Override
        public d[] newArray(int size) {
            return new d[size];
        }
    };
}
