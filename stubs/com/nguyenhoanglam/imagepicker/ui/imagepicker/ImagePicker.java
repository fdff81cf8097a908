// Stand-in for the nguyenhoanglam ImagePicker library's ImagePicker and its builder: that library is
// not served by any registry this build can use.
package com.nguyenhoanglam.imagepicker.ui.imagepicker;

import android.app.Activity;
import android.content.Intent;

import com.nguyenhoanglam.imagepicker.model.Config;

/**
 * Sets up a picker run for an activity and starts it.
 */
public final class ImagePicker {
    private ImagePicker() {
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    /**
     * The run's settings. The stand-in screen ({@link ImagePickerActivity}) has no album list,
     * camera, multiple selection, done button, limit or progress bar, so the camera, folder and
     * multiple-selection switches, the most images to pick, the done button and its title, the
     * folder title, camera folders, limit message and progress bar colour are accepted and change
     * nothing.
     */
    public static final class Builder {
        private final Config config = new Config();

        private final Activity activity;

        private Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setBackgroundColor(String color) {
            config.setBackgroundColor(color);
            return this;
        }

        public Builder setCameraOnly(boolean cameraOnly) {
            return this;
        }

        public Builder setMultipleMode(boolean multipleMode) {
            return this;
        }

        public Builder setFolderMode(boolean folderMode) {
            return this;
        }

        public Builder setShowCamera(boolean showCamera) {
            return this;
        }

        public Builder setMaxSize(int maxSize) {
            return this;
        }

        public Builder setAlwaysShowDoneButton(boolean alwaysShowDoneButton) {
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            config.setRequestCode(requestCode);
            return this;
        }

        public Builder setDirectoryName(String directoryName) {
            return this;
        }

        public Builder setDoneTitle(String doneTitle) {
            return this;
        }

        public Builder setFolderTitle(String folderTitle) {
            return this;
        }

        public Builder setImageTitle(String imageTitle) {
            config.setImageTitle(imageTitle);
            return this;
        }

        public Builder setLimitMessage(String limitMessage) {
            return this;
        }

        public Builder setProgressBarColor(String color) {
            return this;
        }

        public Builder setRootDirectoryName(String rootDirectoryName) {
            return this;
        }

        public Builder setStatusBarColor(String color) {
            config.setStatusBarColor(color);
            return this;
        }

        public Builder setToolbarColor(String color) {
            config.setToolbarColor(color);
            return this;
        }

        public Builder setToolbarIconColor(String color) {
            config.setToolbarIconColor(color);
            return this;
        }

        public Builder setToolbarTextColor(String color) {
            config.setToolbarTextColor(color);
            return this;
        }

        /**
         * Opens the picker screen. The activity gets the picked image in onActivityResult with the
         * request code set here, RESULT_OK and the extra {@link Config#EXTRA_IMAGES} (an ArrayList
         * of {@code Image}).
         */
        public void start() {
            Intent intent = new Intent(activity, ImagePickerActivity.class);
            intent.putExtra(Config.EXTRA_CONFIG, config);
            activity.startActivityForResult(intent, config.getRequestCode());
        }
    }
}
