/*
 * Shows the bookmark icon by swapping between two drawables in setBookmarked; the view keeps no
 * flag of its own, so callers pass the state again on each rebind.
 */
package com.talviren.design.atoms.image.bookmark

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.talviren.design.R

/** The bookmark icon: outlined, or filled once the item is bookmarked. */
class BookmarkView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        // Starts outlined, so a view never bound shows the unbookmarked icon.
        setBookmarked(false)
    }

    fun setBookmarked(isBookmarked: Boolean) {
        setImageResource(if (isBookmarked) R.drawable.ic_bookmarked else R.drawable.ic_bookmark)
    }
}
