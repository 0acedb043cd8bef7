/*
 * A row for one top show: cover art, title, category, a separator and a favourite toggle, with
 * click handling for the row and the toggle. The constructor injects the event bus, inflates the
 * layout and registers on the bus; detach drops the registration and attach restores it. bind
 * records the show id, which onEvent matches against favourite-update events. A toggle click only
 * flips the item's own flag and reports it. The icon changes when a matching success event arrives
 * on the main thread.
 */
package com.talviren.radio.talviren.android.screen.station.view;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.cardview.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talviren.android.imageloader.ImageLoader;
import com.talviren.echoes.core.domain.library.event.UpdateFavouriteShowSucceedEvent;
import com.talviren.radio.talviren.android.R;
import com.talviren.radio.talviren.android.application.EchoesApplication;
import com.talviren.radio.talviren.android.screen.station.data.dto.StationScreenTopShowItemDto;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StationTopShowItemView extends ConstraintLayout {

    /**
     * Must be non-private so StationTopShowItemView_MembersInjector can assign it; set by the
     * inject call in the constructor.
     */
    @Inject
    public EventBus eventBus;
    private String stationTopShowId;
    private CardView coverCardView;
    private ImageView coverImageView;
    private TextView titleTextView;
    private TextView categoryTextView;
    private ImageView favouriteImageView;
    private View separatorView;

    StationTopShowItemView(Context context) {
        super(context);
        ((EchoesApplication) context.getApplicationContext()).getApplicationComponent().inject(this);
        inflate(getContext(), R.layout.view_station_top_show_item, this);
        if (isInEditMode()) {
            return;
        }

        coverCardView = findViewById(R.id.station_top_show_item_cover_cardview);
        coverImageView = findViewById(R.id.station_top_show_item_cover_imageview);
        titleTextView = findViewById(R.id.station_top_show_item_title_textview);
        categoryTextView = findViewById(R.id.station_top_show_item_category_textview);
        favouriteImageView = findViewById(R.id.station_top_show_item_favourite_imageview);
        separatorView = findViewById(R.id.station_top_show_item_separator);

        setBackgroundSelectable(context);
        // Registered on construction; unregistered when detached from the window and registered
        // again when attached.
        eventBus.register(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The greenrobot EventBus throws if a subscriber registers twice, so isRegistered guards a
        // row that was registered in the constructor and never detached. Edit mode is excluded
        // because the constructor returned early there.
        if (!isInEditMode() && !eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The bus keeps its subscribers referenced, so unregistering on detach stops a removed row
        // from receiving events and from being held by the bus.
        if (eventBus != null && eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        super.onDetachedFromWindow();
    }

    void bind(ImageLoader imageLoader, StationScreenTopShowItemDto stationTopShowItemDto, int position, boolean isLast, StationTopShowViewGroup.OnTopShowActionClickListener onTopShowActionClickListener) {
        if (stationTopShowItemDto == null) {
            return;
        }

        // Stored for matching favourite events; onEvent ignores events until a bind with a
        // non-null id.
        this.stationTopShowId = stationTopShowItemDto.getId();

        // The listener captures this bind's DTO and only a weak reference to the cover card, which
        // it passes on as the transition view.
        setOnClickListener(
                new OnTopShowItemClickListener(stationTopShowItemDto, onTopShowActionClickListener, coverCardView));

        // The separator is only ever hidden here; rows from StationTopShowViewGroup are created
        // fresh for each bind.
        if (isLast) {
            separatorView.setVisibility(View.GONE);
        }

        // Set image
        imageLoader.load(stationTopShowItemDto.getArtUri())
                .error(stationTopShowItemDto.getArtFallbackResId())
                .into(coverImageView);

        // Set title
        if (!TextUtils.isEmpty(stationTopShowItemDto.getTitle())) {
            titleTextView.setText(stationTopShowItemDto.getTitle());
            titleTextView.setVisibility(View.VISIBLE);
        } else {
            titleTextView.setVisibility(View.GONE);
        }

        // Set category
        if (!TextUtils.isEmpty(stationTopShowItemDto.getCategory())) {
            categoryTextView.setText(stationTopShowItemDto.getCategory());
            categoryTextView.setVisibility(View.VISIBLE);
        } else {
            categoryTextView.setVisibility(View.GONE);
        }

        // Set favourite state
        favouriteImageView.setImageResource(stationTopShowItemDto.isFavourite() ? R.drawable.ic_favourite_fill : R.drawable.ic_favourite_empty);
        // Both listeners share this same DTO instance, so a favourite toggle also changes the flag
        // that a later row click reports.
        favouriteImageView.setOnClickListener(new OnFavouriteTopShowItemClickListener(stationTopShowItemDto, onTopShowActionClickListener));
    }

    private void setBackgroundSelectable(Context context) {
        // Resolves the theme's selectableItemBackground to a resource id, falling back to 0 if
        // unset. Being clickable lets that background show a pressed state. The TypedArray is
        // recycled once read.
        TypedArray a = context.obtainStyledAttributes(new int[]{R.attr.selectableItemBackground});
        setBackgroundResource(a.getResourceId(0, 0));
        setClickable(true);
        a.recycle();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateFavouriteShowSucceedEvent event) {
        // Matching is by id alone, so every row showing the same show updates together.
        if (stationTopShowId == null || !stationTopShowId.equals(event.getShowId())) {
            return;
        }

        // Refresh favourite icon
        favouriteImageView.setImageResource(event.isFavourite() ? R.drawable.ic_favourite_fill : R.drawable.ic_favourite_empty);
    }

    private static class OnTopShowItemClickListener implements OnClickListener {

        private final StationScreenTopShowItemDto topShowItemDto;
        private final StationTopShowViewGroup.OnTopShowActionClickListener onTopShowActionClickListener;
        private final WeakReference<View> transitionViewRef;

        OnTopShowItemClickListener(StationScreenTopShowItemDto topShowItemDto, StationTopShowViewGroup.OnTopShowActionClickListener onTopShowActionClickListener, View transitionView) {
            this.topShowItemDto = topShowItemDto;
            this.onTopShowActionClickListener = onTopShowActionClickListener;
            this.transitionViewRef = new WeakReference<>(transitionView);
        }

        @Override
        public void onClick(View view) {
            if (onTopShowActionClickListener == null) {
                return;
            }
            // The transition view is null if the cover card has already been collected.
            onTopShowActionClickListener.onItemClick(view, topShowItemDto, transitionViewRef.get());
        }
    }

    private static class OnFavouriteTopShowItemClickListener implements OnClickListener {

        private final StationScreenTopShowItemDto topShowItemDto;
        private final StationTopShowViewGroup.OnTopShowActionClickListener onFavouriteTopShowClickListener;

        OnFavouriteTopShowItemClickListener(StationScreenTopShowItemDto topShowItemDto, StationTopShowViewGroup.OnTopShowActionClickListener onFavouriteTopShowClickListener) {
            this.topShowItemDto = topShowItemDto;
            this.onFavouriteTopShowClickListener = onFavouriteTopShowClickListener;
        }

        @Override
        public void onClick(View v) {
            if (onFavouriteTopShowClickListener == null) {
                return;
            }

            // The flag is flipped in place before notifying, so the listener receives the
            // requested new state; the icon itself waits for the success event.
            topShowItemDto.setFavourite(!topShowItemDto.isFavourite());
            onFavouriteTopShowClickListener.onItemFavouriteClick(topShowItemDto);
        }

    }

}
