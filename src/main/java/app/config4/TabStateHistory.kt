/*
 * Holds a previous and current tab state, both starting at TabState.Init, readable only through
 * getters.
 */
package app.config4

import com.talviren.presentation.navigation.internal.tab.TabState

internal data class TabStateHistory(
    private val previous: TabState = TabState.Init,
    private val current: TabState = TabState.Init
) {
  fun getCurrent(): TabState = current

  fun getPrevious(): TabState = previous
}
