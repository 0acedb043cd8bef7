/*
 * Tells a grid how many columns each template row spans by reading the integer resource that the
 * row's columnSpan names.
 */
package spansize

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import com.talviren.radio.talviren.android.screen.template.TemplateAdapter

/** Each template row takes the number of grid columns its item's span resource says. */
class TemplateSpanSizeLookup(
    private val context: Context,
    private val adapter: TemplateAdapter,
) : GridLayoutManager.SpanSizeLookup() {
    /**
     * Reads currentList on every call, so positions must match the adapter's current list.
     * getInteger throws for a missing resource.
     */
    override fun getSpanSize(position: Int): Int =
        context.resources.getInteger(adapter.currentList[position].columnSpan)
}
