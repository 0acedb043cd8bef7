package com.talviren.android.imageloader.glide

import android.graphics.Bitmap
import android.os.Looper
import com.talviren.android.imageloader.listener.BitmapFetchListenerAdapter
import java.time.Duration
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// Older-app image loads: a bitmap fetched into a listener (as the show art saved with a podcast
// download) reaches that listener even when nothing else holds it.
@RunWith(RobolectricTestRunner::class)
class RequestManagerGlideTest {

    @Test
    fun inlineListenerGetsTheBitmapAfterAGarbageCollection() {
        val loaded = arrayOfNulls<Bitmap>(1)
        ImageLoaderGlide.newInstance(RuntimeEnvironment.getApplication())
            .load(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))
            .intoTarget(object : BitmapFetchListenerAdapter() {
                override fun onLoaded(path: String?, data: Bitmap?) { loaded[0] = data }
            })
        repeat(40) {
            if (loaded[0] == null) {
                System.gc()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(50)
            }
        }
        assertNotNull(loaded[0])
    }
}
