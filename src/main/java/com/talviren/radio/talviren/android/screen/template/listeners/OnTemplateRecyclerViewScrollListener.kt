/*
 * Adds up a RecyclerView's vertical scroll and turns it into expanded, collapsing or collapsed app
 * bar states for AppBarCallback. Each onScrolled call updates scrollOffset and then refreshes the
 * state. The offset is compared with a 100dp threshold and with the point where the first item's
 * bottom meets the toolbar. Expanded and collapsed are reported only when the state changes, but
 * collapsing is reported on every scroll.
 */
package com.talviren.radio.talviren.android.screen.template.listeners

import androidx.recyclerview.widget.RecyclerView
import com.talviren.domain.utils.extension.orZero
import extensions.dpToPx
import java.lang.ref.WeakReference

class OnTemplateRecyclerViewScrollListener(
    private val listener: AppBarCallback,
    private val recyclerRef: WeakReference<RecyclerView>,
    private val toolbarHeight: () -> Int,
    scrollOffset: Int,
) : RecyclerView.OnScrollListener() {

    private var currentState: AppBarState? = null
    private var forceCollapsed = false

    private val expandedThreshold = 100.dpToPx()

    var scrollOffset = scrollOffset
        private set

    private val currentCollapsePosition
        get(): Int {
            // Bottom of the view at adapter position 0 minus the toolbar height. orZero is the
            // fallback when that view isn't laid out or the RecyclerView is gone.
            return recyclerRef.get()?.layoutManager
                ?.findViewByPosition(0)
                ?.let { view -> view.bottom - toolbarHeight() }
                .orZero()
        }

    private fun updateAppBarState(state: AppBarState) {
        when (state) {
            AppBarState.EXPANDED -> {
                if (currentState == AppBarState.EXPANDED) return
                listener.onExpanded()
            }
            AppBarState.COLLAPSING -> {
                // Example: threshold 100, collapse position 500 and offset 300 give 1 - 200/400 =
                // 0.5. Progress falls from 1 at the threshold toward 0 at the collapse position.
                val progress =
                    1 - ((scrollOffset.toFloat() - expandedThreshold) / (currentCollapsePosition - expandedThreshold))
                listener.onCollapsing(progress)
            }
            AppBarState.COLLAPSED -> {
                if (currentState == AppBarState.COLLAPSED) return
                listener.onCollapsed()
            }
        }
        currentState = state
    }
    
    private enum class AppBarState {
        EXPANDED, COLLAPSED, COLLAPSING
    }

    fun refreshAppBarState() {
        when {
            // A forced collapse overrides the offset, but it only takes effect on the next
            // refresh.
            forceCollapsed -> updateAppBarState(AppBarState.COLLAPSED)
            // An offset exactly equal to the collapse position matches no branch and leaves the
            // state unchanged.
            scrollOffset > currentCollapsePosition ->
                updateAppBarState(AppBarState.COLLAPSED)
            scrollOffset < expandedThreshold ->
                updateAppBarState(AppBarState.EXPANDED)
            scrollOffset < currentCollapsePosition ->
                updateAppBarState(AppBarState.COLLAPSING)
        }
    }

    fun setForceCollapsed(collapsed: Boolean) {
        forceCollapsed = collapsed
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // A negative offset is reset to 0 and that call's dy is dropped, e.g. -5 with dy 10 gives
        // 0.
        scrollOffset = if (scrollOffset < 0) {
            0
        } else {
            scrollOffset + dy
        }
        refreshAppBarState()
    }

    interface AppBarCallback {
        fun onExpanded()
        fun onCollapsing(progress: Float)
        fun onCollapsed()
    }
}
