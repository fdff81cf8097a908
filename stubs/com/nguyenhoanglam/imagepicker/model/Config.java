// Stand-in for the nguyenhoanglam ImagePicker library's Config model: that library is not served by
// any registry this build can use.
package com.nguyenhoanglam.imagepicker.model;

import android.graphics.Color;
import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Settings of one picker run, filled by {@code ImagePicker.Builder} and handed to the picker screen.
 * Colours are "#rrggbb" strings.
 *
 * <p>Holds only what the stand-in screen reads; see {@code ImagePicker.Builder} for the settings it
 * accepts and leaves unused.
 */
public final class Config implements Parcelable {
    /** Name of the camera's root folder. */
    public static final String ROOT_DIR_DCIM = Environment.DIRECTORY_DCIM;

    /** Extra carrying the run's settings to the picker screen. */
    public static final String EXTRA_CONFIG = "ImagePickerConfig";

    /** Result extra carrying the picked images. */
    public static final String EXTRA_IMAGES = "ImagePickerImages";

    private int requestCode = 100;

    private String imageTitle = "Images";

    private String toolbarColor = "#ffffff";

    private String statusBarColor = "#000000";

    private String toolbarTextColor = "#000000";

    private String toolbarIconColor = "#000000";

    private String backgroundColor = "#ffffff";

    public Config() {
    }

    private Config(Parcel parcel) {
        requestCode = parcel.readInt();
        imageTitle = parcel.readString();
        toolbarColor = parcel.readString();
        statusBarColor = parcel.readString();
        toolbarTextColor = parcel.readString();
        toolbarIconColor = parcel.readString();
        backgroundColor = parcel.readString();
    }

    /** Request code of the picker's result. */
    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    /** Title of the picker screen. */
    public String getImageTitle() {
        return imageTitle;
    }

    public void setImageTitle(String imageTitle) {
        this.imageTitle = imageTitle;
    }

    public int getToolbarColor() {
        return Color.parseColor(toolbarColor);
    }

    public void setToolbarColor(String toolbarColor) {
        this.toolbarColor = toolbarColor;
    }

    public int getStatusBarColor() {
        return Color.parseColor(statusBarColor);
    }

    public void setStatusBarColor(String statusBarColor) {
        this.statusBarColor = statusBarColor;
    }

    public int getToolbarTextColor() {
        return Color.parseColor(toolbarTextColor);
    }

    public void setToolbarTextColor(String toolbarTextColor) {
        this.toolbarTextColor = toolbarTextColor;
    }

    /** Colour of the title bar's back arrow. */
    public int getToolbarIconColor() {
        return Color.parseColor(toolbarIconColor);
    }

    public void setToolbarIconColor(String toolbarIconColor) {
        this.toolbarIconColor = toolbarIconColor;
    }

    public int getBackgroundColor() {
        return Color.parseColor(backgroundColor);
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(requestCode);
        parcel.writeString(imageTitle);
        parcel.writeString(toolbarColor);
        parcel.writeString(statusBarColor);
        parcel.writeString(toolbarTextColor);
        parcel.writeString(toolbarIconColor);
        parcel.writeString(backgroundColor);
    }

    public static final Parcelable.Creator<Config> CREATOR = new Parcelable.Creator<Config>() {
        @Override
        public Config createFromParcel(Parcel parcel) {
            return new Config(parcel);
        }

        @Override
        public Config[] newArray(int size) {
            return new Config[size];
        }
    };
}
