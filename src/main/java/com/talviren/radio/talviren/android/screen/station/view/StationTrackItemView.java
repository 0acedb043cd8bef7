/*
 * A row for one recently played track: cover image, an ended-time label, title and subtitle. bind
 * loads a 250 by 250 image with a placeholder. It passes the end time and server offset to
 * StationItemPastTimeTextView, which then refreshes its own label every minute. It sets the title
 * or subtitle view to GONE when that text is empty.
 */
package com.talviren.radio.talviren.android.screen.station.view;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talviren.android.imageloader.ImageLoader;
import com.talviren.radio.talviren.android.R;
import com.talviren.radio.talviren.android.screen.station.data.dto.StationScreenTrackItemDto;

class StationTrackItemView extends ConstraintLayout {

    private ImageView imageView;
    private StationItemPastTimeTextView timeTextView;
    private TextView titleTextView;
    private TextView subtitleTextView;

    StationTrackItemView(Context context) {
        super(context);
        init();
    }

    /**
     * A null DTO leaves the row unchanged.
     */
    void bind(ImageLoader imageLoader, StationScreenTrackItemDto trackItemDto, long serverDeltaMillis) {
        if (trackItemDto == null) {
            return;
        }

        imageLoader.load(trackItemDto.imageUrl).resize(250, 250).placeholder(R.drawable.img_fallback_track).into(imageView);
        timeTextView.setEndTimeSec(trackItemDto.endTime, serverDeltaMillis);

        if (!TextUtils.isEmpty(trackItemDto.title)) {
            titleTextView.setText(trackItemDto.title);
            titleTextView.setVisibility(View.VISIBLE);
        } else {
            titleTextView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(trackItemDto.subtitle)) {
            subtitleTextView.setText(trackItemDto.subtitle);
            subtitleTextView.setVisibility(View.VISIBLE);
        } else {
            subtitleTextView.setVisibility(View.GONE);
        }
    }

    private void init() {
        // In the layout editor the lookups and sizing below are skipped.
        inflate(getContext(), R.layout.view_station_track_item, this);
        if (isInEditMode()) {
            return;
        }

        imageView = findViewById(R.id.station_track_item_imageview);
        timeTextView = findViewById(R.id.station_track_item_time_textview);
        titleTextView = findViewById(R.id.station_track_item_title_textview);
        subtitleTextView = findViewById(R.id.station_track_item_subtitle_textview);

        // The row sets its own layout params and minimum height, so it fills the parent's width
        // and is never shorter than the dimension while still growing with its text.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setMinHeight(getResources().getDimensionPixelSize(R.dimen.station_track_item_min_height));
    }

}
