/*
 * The result keeps the source size: scale 0.1 takes 500x300 down to 50x30 and back up to 500x300.
 */
package com.talviren.android.imageloader.glide.util

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Blurs by shrinking the bitmap to [scale] of its size with filtering and stretching it back.
 */
class BlurTransformation(private val scale: Float) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Floored at 1 pixel because createScaledBitmap rejects zero sizes, which a small scale on
        // a narrow bitmap would give.
        val width = (toTransform.width * scale).toInt().coerceAtLeast(1)
        val height = (toTransform.height * scale).toInt().coerceAtLeast(1)
        val small = Bitmap.createScaledBitmap(toTransform, width, height, true)
        return Bitmap.createScaledBitmap(small, toTransform.width, toTransform.height, true)
    }

    /**
     * Key, equals and hashCode depend on scale alone, so Glide reuses a cached result only for an
     * equal scale.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("BlurTransformation$scale".toByteArray())
    }

    override fun equals(other: Any?): Boolean = other is BlurTransformation && other.scale == scale

    override fun hashCode(): Int = "BlurTransformation".hashCode() + scale.hashCode()
}
