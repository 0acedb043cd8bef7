/*
 * Lays out the template list on a 4-span grid, where TemplateSpanSizeLookup uses the adapter to
 * decide how many spans each item takes.
 */
package com.talviren.radio.talviren.android.screen.template.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import com.talviren.radio.talviren.android.screen.template.TemplateAdapter
import spansize.TemplateSpanSizeLookup

class TemplateGridLayoutManager(
    context: Context,
    adapter: TemplateAdapter,
) : GridLayoutManager(context, 4) {

    init {
        spanSizeLookup = TemplateSpanSizeLookup(context, adapter)
    }
}
