/*
 * Runs the optional click action once for every emitted value and ignores the value itself; with a
 * null action, emissions do nothing.
 */
package com.talviren.radio.talviren.android.screen.track

import com.talviren.design.utils.ClickAction
import kotlinx.coroutines.flow.FlowCollector

internal class LoadMoreSongsCollector(
    private val clickAction: ClickAction?,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        clickAction?.onClick()
    }
}
