/*
 * Shows a bitmap and returns it whole from getCroppedImage, unlike the library, which returns only
 * the part inside the crop window.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the image cropper library's view: an image view whose crop window is the whole
 * image, so getCroppedImage returns the image it shows.
 */
public class CropImageView extends ImageView {

    private Bitmap bitmap;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
    }

    public Bitmap getCroppedImage() {
        return bitmap;
    }
}
