// Stand-in for the nguyenhoanglam ImagePicker library's Image model: that library is not served by
// any registry this build can use.
package com.nguyenhoanglam.imagepicker.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picked image, as handed back in the picker's "ImagePickerImages" result extra.
 */
public final class Image implements Parcelable {
    private final String path;

    public Image(String path) {
        this.path = path;
    }

    /** Absolute path of the image file. */
    public String getPath() {
        return path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(path);
    }

    public static final Parcelable.Creator<Image> CREATOR = new Parcelable.Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel parcel) {
            return new Image(parcel.readString());
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}
