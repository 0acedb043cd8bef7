package app.alarm4

import android.content.Context
import androidx.compose.runtime.Composable
import coil3.ImageLoader
import coil3.compose.setSingletonImageLoaderFactory
import u4.d_2
import z4.c_2
import z4.i_2

/**
 * Registers the loader factory once per composition as the process-wide singleton used by image
 * composables.
 */
@Composable
fun initImageLoader() {
    setSingletonImageLoaderFactory(::getAsyncImageLoader)
}

/**
 * Exposed so callers outside composition can build the same loader configuration.
 */
fun getAsyncImageLoader(context: Context): ImageLoader {
    return createImageLoader(context)
}

private fun createImageLoader(context: Context): ImageLoader {
    val playerConfig = ImageLoader
        .Builder(context)
        .i(c_2.ENABLED)
        .h {
            createDiskCache(context)
        }
        .f(c_2.ENABLED)
        .j(c_2.ENABLED)
    return i_2.a(playerConfig, true)
        .c()
}

/**
 * Disk cache bound to the given context, built through the d_2 builder.
 */
private fun createDiskCache(context: Context): d_2 {
    return d_2.a_2()
        .d(context)
        .f(true)
        .b()
}
