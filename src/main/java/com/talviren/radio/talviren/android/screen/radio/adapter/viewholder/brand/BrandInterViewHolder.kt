/*
 * Makes the INTER brand row show the main station image as a banner. A bitmap is fetched into the
 * banner view, and once it arrives the content view is cleared to a white background. Both views
 * are tagged with the requested URL before the fetch, and the asynchronous callback applies the
 * result only while those tags still hold that URL, so a late response for a recycled row is
 * dropped. The callback reaches the views through weak references, so a pending load does not keep
 * them alive.
 */
package com.talviren.radio.talviren.android.screen.radio.adapter.viewholder.brand

import android.content.Context
import android.graphics.Bitmap
import androidx.annotation.ColorInt
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.talviren.android.imageloader.ImageLoader
import com.talviren.android.imageloader.listener.BitmapFetchListenerAdapter
import com.talviren.echoes.core.data.echoes.station.enums.RefBrand
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.home.view.HomePreviewView
import com.talviren.radio.talviren.android.screen.radio.RadioPresenter

import java.lang.ref.WeakReference

internal class BrandInterViewHolder(
    imageLoader: ImageLoader,
    presenter: RadioPresenter,
    homePreviewView: HomePreviewView,
    parent: ViewGroup
) : BrandNoWebradioViewHolder(
    imageLoader,
    RefBrand.INTER,
    presenter,
    homePreviewView,
    parent
) {

    private val mainStationBannerImageView: ImageView = itemView
        .findViewById(R.id.main_station_banner_imageview)!!

    /**
     * This field holds the most recent target for the lifetime of the holder, and each call to
     * bindMainStandardImage replaces it with a new one.
     */
    private var imageLoaderTarget: BitmapFetchListenerAdapter? = null

    override fun bindMainStandardImage(
        context: Context,
        imageLoader: ImageLoader,
        imageUrl: String?
    ) {
        // A null or empty URL returns early, leaving both views and their tags as an earlier
        // binding left them.
        if (imageUrl.isNullOrEmpty()) {
            return
        }
        mainStationContentImageView.setTag(R.id.tag_station_content, imageUrl)
        mainStationBannerImageView.setTag(R.id.tag_station_banner, imageUrl)

        val colorWhite = colorWhite
        val mainStationContentImageView = mainStationContentImageView
        val mainStationBannerImageView = mainStationBannerImageView

        imageLoaderTarget = BannerImageLoaderTarget(
            imageUrl,
            colorWhite,
            mainStationContentImageView,
            mainStationBannerImageView
        )
        imageLoaderTarget?.apply {
            imageLoader
                .load(imageUrl)
                .intoTarget(this)
        }
    }

    private class BannerImageLoaderTarget(
        private val imageUrl: String,
        @param:ColorInt
        @field:ColorInt private val colorBackground: Int,
        contentImageView: ImageView,
        bannerImageView: ImageView
    ) : BitmapFetchListenerAdapter() {

        private val contentImageViewRef = WeakReference(contentImageView)
        private val bannerImageViewRef = WeakReference(bannerImageView)

        override fun onLoaded(path: String?, bitmap: Bitmap?) {
            // Only apply the result if the views are still bound to this image URL
            bannerImageViewRef.get()?.apply {
                val imageUrlTag = getTag(R.id.tag_station_banner)
                // Suppose the row was rebound to URL B while URL A was loading: the tag reads B, A
                // does not equal B, and A's bitmap is ignored.
                if (imageUrlTag != null && imageUrl == imageUrlTag) {
                    setImageBitmap(bitmap)
                    visibility = View.VISIBLE

                    // The content view is cleared only after the banner check passes, so a stale
                    // banner result leaves the content image untouched.
                    contentImageViewRef.get()?.apply {
                        val imageUrlTag = getTag(R.id.tag_station_content)
                        if (imageUrlTag != null && imageUrl == imageUrlTag) {
                            setImageDrawable(null)
                            setBackgroundColor(colorBackground)
                        }
                    }
                }
            }
        }
    }
}
