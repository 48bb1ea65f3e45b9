// Stand-in for CropImageView of Android-Image-Cropper (com.theartofdev.edmodo:android-image-cropper),
// which the registry doesn't serve: only the option enums the app passes to CropImage.ActivityBuilder.
package com.theartofdev.edmodo.cropper;

/**
 * The library's CropImageView is a FrameLayout; this stub is no view.
 */
public class CropImageView {

    /** When the crop window shows its guide lines. */
    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }

    /** Shape of the crop window. */
    public enum CropShape {
        RECTANGLE, OVAL
    }
}
