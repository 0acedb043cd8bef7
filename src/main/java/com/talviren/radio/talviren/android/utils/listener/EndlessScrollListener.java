package com.talviren.radio.talviren.android.utils.listener;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Classe générique servant à implémenter un "infinite scrolling" sur une liste en utilisant un {@link RecyclerView.LayoutManager} spécifique.
 * Peut être créer avec un {@link GridLayoutManager}, un {@link LinearLayoutManager} ou encore un {@link StaggeredGridLayoutManager}
 */
public abstract class EndlessScrollListener
        extends RecyclerView.OnScrollListener {


    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private int visibleThreshold = 5;
    // The current offset index of data you have loaded
    private int currentPage = 0;
    // The total number of items in the dataset after the last load
    private int previousTotalItemCount = 0;
    // True if we are still waiting for the last set of data to load.
    private boolean loading = true;
    // Sets the starting page index
    private int startingPageIndex = 0;

    // Counts the embedded loader item in the total item count
    private final boolean isEmbeddedLoader;

    RecyclerView.LayoutManager mLayoutManager;

    public EndlessScrollListener(GridLayoutManager layoutManager, boolean isEmbeddedLoader) {
        mLayoutManager = layoutManager;
        // Each grid row holds getSpanCount() items, so the threshold becomes five rows, e.g. 5 * 3
        // spans = 15 items.
        visibleThreshold = visibleThreshold * layoutManager.getSpanCount();
        this.isEmbeddedLoader = isEmbeddedLoader;
    }

    public EndlessScrollListener(LinearLayoutManager layoutManager, boolean isEmbeddedLoader) {
        mLayoutManager = layoutManager;
        this.isEmbeddedLoader = isEmbeddedLoader;
    }

    public EndlessScrollListener(StaggeredGridLayoutManager layoutManager, boolean isEmbeddedLoader) {
        mLayoutManager = layoutManager;
        visibleThreshold = visibleThreshold * layoutManager.getSpanCount();
        this.isEmbeddedLoader = isEmbeddedLoader;
    }

    // This happens many times a second during a scroll, so be wary of the code you place here.
    // We are given a few useful parameters to help us work out if we need to load some more data,
    // but first we check if we are waiting for the previous load to finish.
    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int lastVisibleItemPosition = 0;
        int totalItemCount = mLayoutManager.getItemCount();

        // StaggeredGridLayoutManager must be tested first. GridLayoutManager must come before
        // LinearLayoutManager because it extends it.
        if (mLayoutManager instanceof StaggeredGridLayoutManager) {
            int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager) mLayoutManager).findLastVisibleItemPositions(null);
            // get maximum element within the list
            lastVisibleItemPosition = getLastVisibleItem(lastVisibleItemPositions);
        } else if (mLayoutManager instanceof GridLayoutManager) {
            lastVisibleItemPosition = ((GridLayoutManager) mLayoutManager).findLastVisibleItemPosition();
        } else if (mLayoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();
        }

        // A smaller count than last time means the data was replaced or cleared, so paging
        // restarts from the starting index.
        if (totalItemCount < previousTotalItemCount) { // Si le nombre d'item a changé alors qu'on se trouve plus bas dans la liste
            this.currentPage = this.startingPageIndex;
            this.previousTotalItemCount = totalItemCount;

            // An empty list stays in the loading state until the next non-empty count arrives, so
            // no load fires on an empty list.
            if (totalItemCount == 0) {
                this.loading = true;
            }
        }

        // If it’s still loading, we check to see if the dataset count has
        // changed, if so we conclude it has finished loading and update the current page
        // number and total item count.
        if (loading && totalItemCount > (isEmbeddedLoader ? previousTotalItemCount + 1 : previousTotalItemCount)) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }

        // If it isn’t currently loading, we check to see if we have breached
        // the visibleThreshold and need to reload more data.
        // If we do need to reload some more data, we execute onLoadMore to fetch the data.
        if (!loading && lastVisibleItemPosition + visibleThreshold > totalItemCount) {
            currentPage++;
            onLoadMore(currentPage, totalItemCount, view);
            // Set after onLoadMore so no further load fires until the item count grows.
            loading = true;
        }
    }

    /**
     * Return the highest position among the last visible items
     *
     * @param lastVisibleItemPositions array of last visible items
     * @return the value to compare in order to fire onLoadMore event
     */
    public int getLastVisibleItem(int[] lastVisibleItemPositions) {
        // Returns 0 for an empty array. Otherwise it returns the largest position across all
        // spans.
        int maxSize = 0;
        for (int i = 0; i < lastVisibleItemPositions.length; i++) {
            if (i == 0) {
                maxSize = lastVisibleItemPositions[i];
            } else if (lastVisibleItemPositions[i] > maxSize) {
                maxSize = lastVisibleItemPositions[i];
            }
        }
        return maxSize;
    }

    // Defines the process for actually loading more data based on page
    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);

    /**
     * Call this when the list is replaced so the next count growth is treated as the first load
     * again.
     */
    public void resetState() {
        this.currentPage = this.startingPageIndex;
        this.previousTotalItemCount = 0;
        this.loading = true;
    }

    public int getCurrentPage() {
        return this.currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }
}
