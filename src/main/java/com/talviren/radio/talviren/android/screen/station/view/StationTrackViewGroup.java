/*
 * Shows a station's current track (title, subtitle, optional duration and a live progress bar)
 * above a list of earlier tracks built from reusable item views. All constructors funnel into
 * init, which inflates the layout into this group and caches its child views, and both bind
 * methods rely on those cached references. bindData sets the progress colour and the more button's
 * visibility. bindTrackList treats the first entry as the current track and the rest as previous
 * ones, growing or trimming the previous list's children to match.
 */
package com.talviren.radio.talviren.android.screen.station.view;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talviren.android.imageloader.ImageLoader;
import com.talviren.echoes.core.data.echoes.station.enums.RefStation;
import com.talviren.player.utils.TextUtils;
import com.talviren.radio.talviren.android.R;
import com.talviren.radio.talviren.android.screen.station.data.dto.StationScreenTrackItemDto;
import com.talviren.radio.talviren.android.view.AutoTimeProgressBar;

import java.util.List;

public class StationTrackViewGroup extends LinearLayout {

    private TextView currentTitleTextView;
    private TextView currentSubtitleTextView;
    private TextView currentDurationTextView;
    private AutoTimeProgressBar currentProgressBar;

    private TextView previousLabelTextView;
    private View previousListSeparatorView;
    private ViewGroup previousListViewGroup;
    private TextView moreButton;

    public StationTrackViewGroup(Context context) {
        this(context, null);
    }

    public StationTrackViewGroup(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StationTrackViewGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Colours the progress bar with the brand's accent colour resource; the more button is shown
     * only when both a non-empty title and a listener are given, and the title is used for nothing
     * else.
     */
    public void bindData(RefStation refStation, String previousTitle, OnClickListener previousListener) {
        int progressColor = ContextCompat.getColor(getContext(), refStation.getBrand().accentColorResId);
        currentProgressBar.setProgressColor(progressColor);

        if (TextUtils.isEmpty(previousTitle) || previousListener == null) {
            moreButton.setVisibility(GONE);
        } else {
            moreButton.setVisibility(VISIBLE);
            moreButton.setOnClickListener(previousListener);
        }
    }

    public void bindTrackList(ImageLoader imageLoader, List<StationScreenTrackItemDto> dataList, long currentTime) {
        // A null or empty list hides the whole group and leaves every child view untouched.
        if (dataList == null || dataList.isEmpty()) {
            this.setVisibility(GONE);
            return;
        }

        //current track
        StationScreenTrackItemDto currentTrack = dataList.get(0);
        currentTitleTextView.setText(currentTrack.title);
        currentSubtitleTextView.setText(currentTrack.subtitle);

        if (TextUtils.isEmpty(currentTrack.duration)) {
            currentDurationTextView.setVisibility(GONE);
        } else {
            currentDurationTextView.setVisibility(VISIBLE);
            currentDurationTextView.setText(currentTrack.duration);
        }

        //progressbar
        if (currentTrack.startTime == 0L) {
            currentProgressBar.setVisibility(GONE);
        } else {
            currentProgressBar.setVisibility(VISIBLE);
            currentProgressBar.setValuesForLive(currentTrack.startTime, currentTrack.endTime, currentTime);
        }

        //previous tracks
        if (dataList.size() == 1) {
            previousLabelTextView.setVisibility(GONE);
            previousListSeparatorView.setVisibility(GONE);
            previousListViewGroup.setVisibility(GONE);
            previousListViewGroup.removeAllViews();
            return;
        }

        //add tracks if necessary or remove
        previousLabelTextView.setVisibility(VISIBLE);
        previousListSeparatorView.setVisibility(VISIBLE);
        previousListViewGroup.setVisibility(VISIBLE);

        // Child i-1 shows entry i, and a child is created only when fewer than i exist, so
        // existing views are rebound. For 4 entries and 1 existing child, two views are added and
        // three are bound.
        for (int i = 1; i < dataList.size(); i++) {
            StationScreenTrackItemDto previousTrack = dataList.get(i);
            if (previousListViewGroup.getChildCount() < i) {
                StationTrackItemView previousTrackItemView = new StationTrackItemView(getContext());
                previousListViewGroup.addView(previousTrackItemView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }

            StationTrackItemView trackItemView = (StationTrackItemView) previousListViewGroup.getChildAt(i - 1);
            trackItemView.bind(imageLoader, previousTrack, currentTime);
        }

        // Removes surplus children from the end down to index size-1. For 3 entries and 5
        // children, indices 4, 3 and 2 go, leaving 2.
        if (dataList.size() - 1 < previousListViewGroup.getChildCount()) {
            for (int i = previousListViewGroup.getChildCount() - 1; i >= dataList.size() - 1; i--) {
                previousListViewGroup.removeViewAt(i);
            }
        }
    }

    private void init(Context context) {
        // Inflating with this as root attaches the layout directly to the group, so the lookups
        // below search this group.
        View view = inflate(context, R.layout.view_station_track_group, this);

        setOrientation(VERTICAL);
        // In the layout editor the lookups are skipped, leaving every cached view null.
        if (isInEditMode()) {
            return;
        }
        currentTitleTextView = view.findViewById(R.id.station_track_current_item_title_textview);
        currentSubtitleTextView = view.findViewById(R.id.station_track_current_item_subtitle_textview);
        currentDurationTextView = view.findViewById(R.id.station_track_current_item_duration_textview);
        currentProgressBar = view.findViewById(R.id.station_track_current_item_progressbar);

        previousLabelTextView = view.findViewById(R.id.station_track_previous_label_textview);
        previousListSeparatorView = view.findViewById(R.id.station_track_previous_list_separator);
        previousListViewGroup = view.findViewById(R.id.station_track_previous_list_layout);
        moreButton = view.findViewById(R.id.station_track_more_button);
    }
}
