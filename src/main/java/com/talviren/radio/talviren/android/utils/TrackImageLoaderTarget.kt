/*
 * An image-load listener bound to one URL. At each stage (start, error and success) it sets the
 * stage's bitmap on the ImageView only if the view's track tag still equals that URL. As a result,
 * a view that has been re-tagged for a different URL ignores callbacks from an earlier request.
 */
package com.talviren.radio.talviren.android.utils

import android.graphics.Bitmap
import android.widget.ImageView

import com.talviren.android.imageloader.listener.BitmapImageViewFetchListenerAdapter
import com.talviren.radio.talviren.android.R

class TrackImageLoaderTarget(private val imageUrl: String) : BitmapImageViewFetchListenerAdapter() {

    override fun onLoadError(imageView: ImageView, path: String?, error: Bitmap?) {
        // An untagged view is never updated, and the tag must equal the URL string for the bitmap
        // to be applied.
        imageView.getTag(R.id.tag_station_track)?.let {
            if (imageUrl == it) {
                imageView.setImageBitmap(error)
            }
        }
    }

    override fun onLoadStarted(imageView: ImageView, path: String?, placeHolder: Bitmap?) {
        imageView.getTag(R.id.tag_station_track)?.let {
            if (imageUrl == it) {
                imageView.setImageBitmap(placeHolder)
            }
        }
    }

    override fun onLoaded(imageView: ImageView, path: String?, bitmap: Bitmap?) {
        imageView.getTag(R.id.tag_station_track)?.let {
            if (imageUrl == it) {
                imageView.setImageBitmap(bitmap)
            }
        }
    }
}
