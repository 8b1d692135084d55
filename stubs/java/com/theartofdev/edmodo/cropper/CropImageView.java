// Stand-in for the Android-Image-Cropper library (com.theartofdev.edmodo.cropper), written for
// this app. Only the members the app calls are here.
package com.theartofdev.edmodo.cropper;

/**
 * Holds the option enums the app passes to CropImage.activity(). The picker stand-in has no crop
 * overlay, so the values are accepted and not drawn.
 */
public class CropImageView {

    private CropImageView() {
    }

    /**
     * When the crop guidelines would be shown.
     */
    public enum Guidelines {
        OFF
    }

    /**
     * Shape of the crop window.
     */
    public enum CropShape {
        RECTANGLE
    }
}
