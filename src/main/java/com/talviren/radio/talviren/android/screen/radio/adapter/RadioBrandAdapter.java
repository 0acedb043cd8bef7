/*
 * Feeds a RecyclerView with one row per home list item, choosing a brand-specific view holder for
 * each brand and a locale-selection holder for the BLEU_SELECT_LOCALE entry. setData diffs the
 * incoming list against the current one, replaces the contents and dispatches the changes. It then
 * rebuilds a cached array of view types, which getItemCount and getItemViewType read instead of
 * the list. Holders receive the image loader, presenter and preview view when they are created,
 * and attach and detach events are passed on to brand holders.
 */
package com.talviren.radio.talviren.android.screen.radio.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.talviren.android.imageloader.ImageLoader;
import com.talviren.radio.talviren.android.screen.home.items.model.HomeListItem;
import com.talviren.radio.talviren.android.screen.home.view.HomePreviewView;
import com.talviren.radio.talviren.android.screen.radio.RadioFragment;
import com.talviren.radio.talviren.android.screen.radio.RadioPresenter;
import com.talviren.radio.talviren.android.screen.radio.adapter.viewholder.brand.BrandBleuSelectLocaleViewHolder;
import com.talviren.radio.talviren.android.screen.radio.adapter.viewholder.brand.BrandBleuViewHolder;
import com.talviren.radio.talviren.android.screen.radio.adapter.viewholder.brand.BrandCultureViewHolder;
import com.talviren.radio.talviren.android.screen.radio.adapter.viewholder.brand.BrandFipViewHolder;
import com.talviren.radio.talviren.android.screen.radio.adapter.viewholder.brand.BrandInfoViewHolder;
import com.talviren.radio.talviren.android.screen.radio.adapter.viewholder.brand.BrandInterViewHolder;
import com.talviren.radio.talviren.android.screen.radio.adapter.viewholder.brand.BrandMouvViewHolder;
import com.talviren.radio.talviren.android.screen.radio.adapter.viewholder.brand.BrandMusiqueViewHolder;
import com.talviren.radio.talviren.android.screen.radio.adapter.viewholder.brand.BrandViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class RadioBrandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getViewTypeFromItems and switched on in onCreateViewHolder;
     * TYPE_NONE falls to the default branch, which yields an empty placeholder view.
     */
    private static final int TYPE_NONE = 0;
    private static final int TYPE_BRAND_INTER = 1;
    private static final int TYPE_BRAND_INFO = 2;
    private static final int TYPE_BRAND_FIP = 3;
    private static final int TYPE_BRAND_CULTURE = 4;
    private static final int TYPE_BRAND_BLEU= 5;
    private static final int TYPE_BRAND_BLEU_SELECT_LOCALE = 6;
    private static final int TYPE_BRAND_MUSIQUE = 7;
    private static final int TYPE_BRAND_MOUV = 8;

    private final ImageLoader imageLoader;
    private final RadioPresenter presenter;
    private final RadioFragment.OnNestedHorizontalScrollListener onNestedHorizontalScrollListener;
    private final List<HomeListItem> items;
    /**
     * Read only in onCreateViewHolder, so it must be set before holders are created; holders
     * already built keep the reference they were given when this field is reassigned.
     */
    private HomePreviewView homePreviewView;
    /**
     * Cached view type per position, rebuilt by updateItemViewTypes; its length, not items.size(),
     * is the item count, so an adapter that has never received data reports zero rows.
     */
    private int[] itemViewTypes = new int[]{};

    public RadioBrandAdapter(ImageLoader imageLoader,
                             RadioPresenter presenter,
                             RadioFragment.OnNestedHorizontalScrollListener onNestedHorizontalScrollListener) {
        this.imageLoader = imageLoader;
        this.presenter = presenter;
        this.onNestedHorizontalScrollListener = onNestedHorizontalScrollListener;
        items = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // FIP and MUSIQUE holders also get the nested horizontal scroll listener, and the
        // locale-selection holder is the only one built without the preview view.
        switch (viewType) {
            case TYPE_BRAND_INTER:
                return new BrandInterViewHolder(
                        imageLoader,
                        presenter,
                        homePreviewView,
                        parent);
            case TYPE_BRAND_INFO:
                return new BrandInfoViewHolder(
                        imageLoader,
                        presenter,
                        homePreviewView,
                        parent);
            case TYPE_BRAND_FIP:
                return new BrandFipViewHolder(
                        imageLoader,
                        presenter,
                        homePreviewView,
                        parent,
                        onNestedHorizontalScrollListener);
            case TYPE_BRAND_CULTURE:
                return new BrandCultureViewHolder(
                        imageLoader,
                        presenter,
                        homePreviewView,
                        parent);
            case TYPE_BRAND_BLEU:
                return new BrandBleuViewHolder(
                        imageLoader,
                        presenter,
                        homePreviewView,
                        parent);
            case TYPE_BRAND_BLEU_SELECT_LOCALE:
                return new BrandBleuSelectLocaleViewHolder(
                        imageLoader,
                        presenter,
                        parent);
            case TYPE_BRAND_MUSIQUE:
                return new BrandMusiqueViewHolder(
                        imageLoader,
                        presenter,
                        homePreviewView,
                        parent,
                        onNestedHorizontalScrollListener);
            case TYPE_BRAND_MOUV:
                return new BrandMouvViewHolder(
                        imageLoader,
                        presenter,
                        homePreviewView,
                        parent);
            // TYPE_NONE, for example a brand not handled in getViewTypeFromItems, gets a bare View
            // in an empty anonymous holder, which onBindViewHolder and the attach callbacks then
            // skip.
            default:
                return new RecyclerView.ViewHolder(new View(parent.getContext())) {
                };
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The bound is the cached type array's length while the lookup below uses items; both have
        // the same size once setData has finished.
        if (position < 0 || position >= getItemCount()) {
            return;
        } else if (holder instanceof BrandBleuSelectLocaleViewHolder || !(holder instanceof BrandViewHolder)) {
            return;
        }
        ((BrandViewHolder) holder).bind(items.get(position).dto);
    }

    @Override
    public int getItemViewType(int position) {
        // Throws ArrayIndexOutOfBoundsException for a position outside the cached array.
        return itemViewTypes[position];
    }

    @Override
    public int getItemCount() {
        return itemViewTypes.length;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Holders that are not BrandViewHolder, such as the empty one made for an unknown brand,
        // get no attach callback.
        if (!(holder instanceof BrandViewHolder)) {
            return;
        }
        ((BrandViewHolder) holder).onViewAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (!(holder instanceof BrandViewHolder)) {
            return;
        }
        ((BrandViewHolder) holder).onViewDetachedFromWindow();
    }

    public void setHomePreviewView(HomePreviewView homePreviewView) {
        this.homePreviewView = homePreviewView;
    }

    public void setData(List<HomeListItem> newItems) {
        // The callback keeps a reference to the live items list as its old list, so the diff must
        // be computed before that list is cleared, and dispatching afterwards lets rebinding read
        // the new items. The view type array is rebuilt only after dispatchUpdatesTo returns, so
        // during dispatch getItemCount and getItemViewType still answer from the previous array.
        final DiffUtil.Callback diffCallback = new DataDiffCallback(newItems, items);
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);

        items.clear();
        items.addAll(newItems);

        diffResult.dispatchUpdatesTo(this);

        updateItemViewTypes();
    }

    // True when no item differs in type or brand between the current list and the given one.
    public boolean areItemsTheSame(final List<HomeListItem> newItems) {
        // Here the current items fill the callback's new-list slot and the argument its old-list
        // slot; the checks in DataDiffCallback.areItemsTheSame compare both sides the same way, so
        // the flag comes out the same. The computed DiffResult is discarded, and only the flag set
        // as a side effect while DiffUtil compares pairs is used.
        DataDiffCallback diffCallback = new DataDiffCallback(items, newItems);
        DiffUtil.calculateDiff(diffCallback);
        return !diffCallback.hasSomePositionChanged.get();
    }

    private void updateItemViewTypes() {
        // Example: items [a BLEU_SELECT_LOCALE entry, a BRAND_DEFAULT item whose brand is FIP]
        // give the array {6, 3}.
        itemViewTypes = new int[items.size()];
        for (int i = 0; i < itemViewTypes.length; i += 1) {
            itemViewTypes[i] = getViewTypeFromItems(items.get(i));
        }
    }

    private int getViewTypeFromItems(HomeListItem item) {
        // This is checked before the brand switch, so the dto's brand is never read for the
        // locale-selection entry.
        if (item.type == HomeListItem.Type.BLEU_SELECT_LOCALE) {
            return TYPE_BRAND_BLEU_SELECT_LOCALE;
        }
        // A switch on a null enum throws NullPointerException, so every other item needs a dto
        // with a non-null brand.
        switch (item.dto.refBrand) {
            case BLEU:
                return TYPE_BRAND_BLEU;
            case FIP:
                return TYPE_BRAND_FIP;
            case INFO:
                return TYPE_BRAND_INFO;
            case INTER:
                return TYPE_BRAND_INTER;
            case CULTURE:
                return TYPE_BRAND_CULTURE;
            case MUSIQUE:
                return TYPE_BRAND_MUSIQUE;
            case MOUV:
                return TYPE_BRAND_MOUV;
            default:
                return TYPE_NONE;
        }
    }

    /**
     * Compares HomeListItem lists for DiffUtil and records in hasSomePositionChanged whether any
     * pair it was asked about counted as a different item. The flag is only ever set to true, and
     * both callers create a fresh instance for each diff.
     */
    private static class DataDiffCallback extends DiffUtil.Callback {

        private final List<HomeListItem> newItems;
        private final List<HomeListItem> oldItems;
        private final AtomicBoolean hasSomePositionChanged;

        DataDiffCallback(List<HomeListItem> newItems, List<HomeListItem> oldItems) {
            this.newItems = newItems;
            this.oldItems = oldItems;
            hasSomePositionChanged = new AtomicBoolean(false);
        }

        @Override
        public int getOldListSize() {
            return oldItems.size();
        }

        @Override
        public int getNewListSize() {
            return newItems.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Items of different types are different items. Items of the same type other than
            // BRAND_DEFAULT always match, so two locale-selection entries are the same row
            // whatever their dto. BRAND_DEFAULT items match only when their brands are equal: FIP
            // against FIP is the same item, FIP against MOUV is not.
            if (oldItems.get(oldItemPosition).type != newItems.get(newItemPosition).type) {
                hasSomePositionChanged.set(true);
                return false;
            } else if (newItems.get(newItemPosition).type != HomeListItem.Type.BRAND_DEFAULT) {
                return true;
            } else if (oldItems.get(oldItemPosition).dto.refBrand !=
                    newItems.get(newItemPosition).dto.refBrand) {
                hasSomePositionChanged.set(true);
                return false;
            }
            return true;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Relies on HomeListItem.equals; a false result makes DiffUtil report the row as
            // changed so that it is rebound.
            return oldItems.get(oldItemPosition).equals(newItems.get(newItemPosition));
        }

        @Nullable
        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            // DiffUtil.Callback's default returns null, so changed rows are rebound with no
            // partial payload.
            return super.getChangePayload(oldItemPosition, newItemPosition);
        }
    }

}
