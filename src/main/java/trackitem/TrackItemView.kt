package trackitem

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The row view of a track list. List decorations recognise it to give the spacing as its own
 * padding instead of an outer margin.
 */
open class TrackItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr)
