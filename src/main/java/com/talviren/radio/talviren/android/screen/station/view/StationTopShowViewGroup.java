/*
 * A titled, brand-coloured section listing top shows. bindData sets the background from the
 * brand's primary colour and the title from the station name. bindShowsList sets the section to
 * GONE for a null or empty list. Otherwise it discards the previous rows and builds a new
 * StationTopShowItemView for every show. Each new row registers on the event bus in its
 * constructor and unregisters when it leaves the window.
 */
package com.talviren.radio.talviren.android.screen.station.view;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talviren.android.imageloader.ImageLoader;
import com.talviren.echoes.core.data.echoes.station.enums.RefBrand;
import com.talviren.radio.talviren.android.R;
import com.talviren.radio.talviren.android.screen.station.data.dto.StationScreenTopShowItemDto;

import java.util.List;

public class StationTopShowViewGroup extends ConstraintLayout {

    private TextView titleTextView;
    private ViewGroup topShowsListViewGroup;

    public StationTopShowViewGroup(Context context) {
        this(context, null);
    }

    public StationTopShowViewGroup(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StationTopShowViewGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_station_top_show_group, this);
        if (isInEditMode()) {
            return;
        }

        titleTextView = findViewById(R.id.station_top_shows_title_textview);
        topShowsListViewGroup = findViewById(R.id.station_top_shows_list_layout);
    }

    public void bindData(RefBrand refBrand, String refStationName, String providerName, OnClickListener onItemClickListener) {
        int backgroundColor = ContextCompat.getColor(getContext(), refBrand.primaryColorResId);
        setBackgroundColor(backgroundColor);

        titleTextView.setText(getResources().getString(R.string.station_top_shows_label, refStationName));
    }

    public void bindShowsList(ImageLoader imageLoader, List<StationScreenTopShowItemDto> topShows, OnTopShowActionClickListener onTopShowActionClickListener) {
        if (topShows == null || topShows.isEmpty()) {
            // Hide group if empty
            setVisibility(View.GONE);
            return;
        }

        int minItemHeight = getResources().getDimensionPixelSize(R.dimen.station_top_show_item_min_height);

        // Rows are rebuilt rather than reused, so state set on old rows, such as a hidden
        // separator, does not carry over.
        topShowsListViewGroup.removeAllViews();
        for (int index = 0; index < topShows.size(); index++) {
            StationScreenTopShowItemDto topShow = topShows.get(index);
            StationTopShowItemView topShowItemView = new StationTopShowItemView(getContext());
            // Each row spans the full width with a fixed height equal to the minimum-height
            // dimension.
            topShowsListViewGroup.addView(topShowItemView,
                    new ConstraintLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, minItemHeight)
            );
            // The last flag is true only for the final index: with four shows, only index 3 hides
            // its separator.
            topShowItemView.bind(imageLoader, topShow, index, index >= topShows.size() - 1, onTopShowActionClickListener);
            // The DTO is also stored as the row's tag.
            topShowItemView.setTag(topShow);
        }
    }

    public interface OnTopShowActionClickListener {

        void onItemClick(View view, StationScreenTopShowItemDto topShowItemDto, View transitionView);

        void onItemFavouriteClick(StationScreenTopShowItemDto topShowItemDto);

    }

}
