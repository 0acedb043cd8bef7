/*
 * Decodes a drawable resource scaled to a requested width, height or both, in two passes. The
 * first pass reads only the image bounds. The second decodes the pixels in RGB_565 and then scales
 * the result to the target size. A zero request dimension means that dimension is free. If both
 * are zero, the image keeps its native size.
 */
package com.talviren.player.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public abstract class BitmapHelper {
    public static Bitmap decodeBitmapResource(Resources res, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds-only pass fills outWidth and outHeight without allocating pixels, and the
        // factor math below depends on it.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        float factor = 1.0f;
        // Width-only requests (reqWidth nonzero, reqHeight zero) take the else branch. For
        // example, a 1000x500 image with reqWidth 200 gives inSampleSize 5, factor 5 and a 200x100
        // result.
        if (reqWidth == 0 || reqHeight != 0) {
            if (reqHeight == 0 || reqWidth != 0) {
                // Both dimensions requested: keep the larger factor so the result fits; none requested: keep 1.
                if (reqWidth != 0 && reqHeight != 0) {
                    float widthFactor = ((float) options.outWidth) / ((float) reqWidth);
                    float heightFactor = ((float) options.outHeight) / ((float) reqHeight);
                    if (widthFactor > heightFactor) {
                        factor = widthFactor;
                    } else {
                        factor = heightFactor;
                    }
                }
            } else {
                // Height-only request: the sample size and the factor both come from the height
                // ratio, and the width follows proportionally.
                options.inSampleSize = (int) Math.ceil((double) (((float) options.outHeight) / ((float) reqHeight)));
                factor = ((float) options.outHeight) / ((float) reqHeight);
            }
        } else {
            options.inSampleSize = (int) Math.ceil((double) (((float) options.outWidth) / ((float) reqWidth)));
            factor = ((float) options.outWidth) / ((float) reqWidth);
        }
        // The integer casts truncate, so fractional results round down.
        int resWidth = (int) (((float) options.outWidth) / factor);
        int resHeight = (int) (((float) options.outHeight) / factor);
        options.inJustDecodeBounds = false;
        // RGB_565 has no alpha channel and uses two bytes per pixel.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap src = BitmapFactory.decodeResource(res, resId, options);
        Bitmap bmpScaled = Bitmap.createScaledBitmap(src, resWidth, resHeight, false);
        // createScaledBitmap can return the same instance when the size is unchanged, so the
        // source is recycled only when a new bitmap was made.
        if (bmpScaled != src) {
            src.recycle();
        }
        return bmpScaled;
    }
}
