package com.google.android.gms.vision;

import android.graphics.Bitmap;

/**
 * Stand-in for Mobile Vision's Frame: an image handed to a {@link Detector}, with its rotation
 * (0 to 3, quarter turns).
 */
public class Frame {

    /**
     * Kept but never read back here, while the Mobile Vision Frame returns the image through
     * getBitmap.
     */
    private final Bitmap bitmap;
    private final int rotation;

    private Frame(Bitmap bitmap, int rotation) {
        this.bitmap = bitmap;
        this.rotation = rotation;
    }

    public static class Builder {
        private Bitmap bitmap;
        private int rotation;

        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public Builder setRotation(int rotation) {
            if (rotation < 0 || rotation > 3) {
                throw new IllegalArgumentException("Rotation must be 0 to 3: " + rotation);
            }
            this.rotation = rotation;
            return this;
        }

        public Frame build() {
            if (bitmap == null) {
                throw new IllegalStateException("Missing image data. Call setBitmap first");
            }
            return new Frame(bitmap, rotation);
        }
    }
}
