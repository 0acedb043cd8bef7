/*
 * Lists the webradio stations of one brand in a RecyclerView, using a single holder type inflated
 * from item_view_home_webradio. The constructor resolves the brand's primary and accent colors
 * once and passes them to every holder, along with the image loader, presenter and preview view.
 * setData diffs the new stations against the current ones by station reference and dispatches the
 * changes, and attach and detach events are passed on to the holders.
 */
package com.talviren.radio.talviren.android.screen.radio.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talviren.android.imageloader.ImageLoader;
import com.talviren.echoes.core.data.echoes.station.enums.RefBrand;
import com.talviren.echoes.core.domain.brand.model.HomeStationDto;
import com.talviren.radio.talviren.android.R;
import com.talviren.radio.talviren.android.screen.home.view.HomePreviewView;
import com.talviren.radio.talviren.android.screen.radio.RadioPresenter;
import com.talviren.radio.talviren.android.screen.radio.adapter.viewholder.webradio.WebradioViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RadioBrandWebradioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final ImageLoader imageLoader;
    private final RadioPresenter presenter;
    private final HomePreviewView homePreviewView;
    /**
     * Both hold color ints already resolved through ContextCompat.getColor for the brand's primary
     * and accent colors, not resource ids.
     */
    private final int brandPrimaryColorRes;
    private final int brandAccentColorRes;
    private final List<HomeStationDto> stations;

    public RadioBrandWebradioAdapter(Context context,
                                     ImageLoader imageLoader,
                                     RefBrand brand,
                                     RadioPresenter presenter,
                                     HomePreviewView homePreviewView) {
        this.imageLoader = imageLoader;
        this.presenter = presenter;
        this.homePreviewView = homePreviewView;
        // The brand fixes these colors for the adapter's whole lifetime, so stations of another
        // brand need a separate adapter instance.
        brandPrimaryColorRes = ContextCompat.getColor(context, brand.primaryColorResId);
        brandAccentColorRes = ContextCompat.getColor(context, brand.accentColorResId);
        stations = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Only one view type exists, so viewType is ignored; attachToRoot is false because
        // RecyclerView adds the item view itself.
        return new WebradioViewHolder(
                imageLoader,
                presenter,
                LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_view_home_webradio,
                        parent,
                        false),
                homePreviewView,
                brandPrimaryColorRes,
                brandAccentColorRes);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // A null entry leaves the holder unbound, so it keeps whatever station it last showed. The
        // cast holds because onCreateViewHolder creates only WebradioViewHolder.
        final HomeStationDto station = stations.get(position);
        if (station == null) {
            return;
        }
        ((WebradioViewHolder) holder).bind(station);
    }

    @Override
    public int getItemCount() {
        return stations.size();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (!(holder instanceof WebradioViewHolder)) {
            return;
        }
        ((WebradioViewHolder) holder).onViewAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (!(holder instanceof WebradioViewHolder)) {
            return;
        }
        ((WebradioViewHolder) holder).onViewDetachedFromWindow();
    }

    public void setData(@NonNull List<HomeStationDto> newData) {
        // The callback holds the live stations list as its old list, so the diff is computed
        // before that list is replaced, and the updates are dispatched afterwards so rebinding
        // reads the new stations. An empty newData clears the list and reports every row as
        // removed.
        final DiffUtil.Callback diffCallback = new DataDiffCallback(newData, stations);
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);

        stations.clear();
        stations.addAll(newData);

        diffResult.dispatchUpdatesTo(this);
    }

    private static class DataDiffCallback extends DiffUtil.Callback {

        private final List<HomeStationDto> newItems;
        private final List<HomeStationDto> oldItems;

        DataDiffCallback(List<HomeStationDto> newItems, List<HomeStationDto> oldItems) {
            this.newItems = newItems;
            this.oldItems = oldItems;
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
            // Rows count as the same station when their refStation values are equal by ==;
            // contents are then compared with HomeStationDto.equals to decide whether a rebind is
            // needed.
            return oldItems.get(oldItemPosition).refStation ==
                    newItems.get(newItemPosition).refStation;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return oldItems.get(oldItemPosition).equals(newItems.get(newItemPosition));
        }

        @Nullable
        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            // Returns null by default, so changed rows get a full rebind.
            return super.getChangePayload(oldItemPosition, newItemPosition);
        }
    }
}
