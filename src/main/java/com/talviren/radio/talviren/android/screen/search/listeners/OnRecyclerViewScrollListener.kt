package com.talviren.radio.talviren.android.screen.search.listeners

import android.animation.ValueAnimator
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.search.SearchFragment
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Scroll listener for the search ui recyclerview.
 */
class OnRecyclerViewScrollListener(
    searchFragment: SearchFragment,
    searchRecyclerview: RecyclerView,
    searchToolbarCardview: CardView,
    private val collapseAnimator: ValueAnimator?,
    private val expandAnimator: ValueAnimator?
) : RecyclerView.OnScrollListener() {
    
    private val paddingTopLazy: Lazy<Int> = lazy {
        searchFragment.resources.getDimensionPixelSize(R.dimen.search_recyclerview_padding_top)
    }
    private val animationThreshold: Int = searchFragment.resources.getDimensionPixelSize(R.dimen.search_toolbar_animation_threshold)
    
    /**
     * Weak references keep this listener from holding the fragment or its views alive.
     */
    private val searchFragmentRef = WeakReference(searchFragment)
    private val searchRecyclerviewRef = WeakReference(searchRecyclerview)
    
    /**
     * Atomic boolean used to trigger toolbar collapse animation once during recyclerview scrolls
     */
    private val isToolbarCollapsed = AtomicBoolean(false)
    private val searchToolbarCardviewRef = WeakReference(searchToolbarCardview)
    
    init {
        // The tag mirrors isToolbarCollapsed. It starts false, meaning expanded.
        searchToolbarCardview.tag = false
    }
    
    private val paddingTop: Int
        get() = paddingTopLazy.value
    
    private fun computeScrollOffset(): Int {
        searchRecyclerviewRef.get()?.layoutManager?.findViewByPosition(0)?.let { firstItem ->
            val firstItemYPosition = firstItem.y.coerceAtLeast(0.0f)
            // Offset grows as the first item moves up and caps at paddingTop once it reaches the
            // top. Example: paddingTop 100 and y 40 give 60.
            return (paddingTop - firstItemYPosition).toInt()
        }
        
        // When position 0 is not laid out, the list counts as fully scrolled past the padding.
        return paddingTop
    }
    
    /**
     * Method that manage and launch animation of search toolbar depending on given scroll offset.
     */
    private fun updateToolbarAnimation(scrollOffset: Int) {
        // Without both animators there is nothing to animate.
        if (searchFragmentRef.get() == null || collapseAnimator == null || expandAnimator == null) {
            return
        }
        
        // Collapse the toolbar once the scroll offset reaches the threshold
        if (!isToolbarCollapsed.get() && collapseAnimator.isRunning.not() && collapseAnimator.isStarted.not() && scrollOffset >= animationThreshold) {
            searchToolbarCardviewRef.get()?.tag = true
            isToolbarCollapsed.set(true)
            // Cancel the opposite animation first so that the two never run together.
            expandAnimator.cancel()
            collapseAnimator.start()
        } else if (isToolbarCollapsed.get() && expandAnimator.isRunning.not() && expandAnimator.isStarted.not() && scrollOffset < animationThreshold) { // Expand the toolbar again when the scroll offset drops below the threshold
            searchToolbarCardviewRef.get()?.tag = false
            isToolbarCollapsed.set(false)
            collapseAnimator.cancel()
            expandAnimator.start()
        }
    }
    
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // A zero dy means no vertical movement, so the toolbar state is left as it is.
        if (searchFragmentRef.get() == null || dy == 0) {
            return
        }
        
        // Animate only while the list can scroll both ways, otherwise stop scrolling
        if (recyclerView.canScrollVertically(1) && recyclerView.canScrollVertically(-1)) {
            val offset = computeScrollOffset()
            
            updateToolbarAnimation(offset)
        } else {
            recyclerView.stopScroll()
        }
    }
}
