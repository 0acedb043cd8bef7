/*
 * Each call returns a new RequestOptions. rounded starts from defaults, but Glide's transform
 * replaces the earlier crop, so CenterCrop is listed again before RoundedCorners, so the cropped
 * image is rounded.
 */
package image

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.talviren.radio.talviren.android.R

/** The Glide options the design cards load their images with. */
object ImageOptions {
    /** The brand fallback on error, the image cropped to its view. */
    fun defaults(): RequestOptions = RequestOptions()
        .centerCrop()
        .error(R.drawable.fallback_default)

    /** As [defaults], with the cards' rounded corners. */
    fun rounded(): RequestOptions = defaults()
        .transform(CenterCrop(), RoundedCorners(ROUNDED_CORNER_RADIUS_PX))

    /**
     * In pixels, not dp, as RoundedCorners takes it.
     */
    private const val ROUNDED_CORNER_RADIUS_PX = 16
}
