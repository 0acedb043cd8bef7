package com.talviren.progresscirclebutton.easyanimatedvectordrawable

import android.content.res.ColorStateList
import android.widget.ImageView
import androidx.core.widget.ImageViewCompat
import com.talviren.design.R

/**
 * Shows the play, pause or stop image of a progress button in a given tint.
 */
object EasyAnimatedVectorDrawable {

    /** The images, in the order of the pcb_imageType attribute values. */
    enum class Type(val drawableRes: Int) {
        PLAY(R.drawable.pv_vd_notif_play),
        PAUSE(R.drawable.pv_vd_notif_pause),
        STOP(R.drawable.pv_vd_notif_stop),
    }

    /** Sets the image of [type] on [view], tinted with [tintColor]. Other enums leave it as it is. */
    @JvmStatic
    fun setImage(view: ImageView, type: Enum<*>, tintColor: Int) {
        val imageType = type as? Type ?: return
        setTintColor(view, imageType, tintColor)
    }

    /** Shows the image of [type] on [view] in [tintColor] (the oval button switches icons this way). */
    @JvmStatic
    fun setTintColor(view: ImageView, type: Enum<*>, tintColor: Int) {
        (type as? Type)?.let { view.setImageResource(it.drawableRes) }
        ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(tintColor))
    }
}
