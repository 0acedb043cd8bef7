/*
 * Binds one schedule entry into an inflated row: a time label, title, subtitle, progress bar,
 * header, content and an optional link button. StationProgramViewGroup constructs it with the
 * station, whose brand accent colours the progress bar. It then calls bind with the row's
 * position, the entry, a link listener and the server clock offset. Empty text fields set their
 * view to GONE rather than keeping old text, because the parent reuses rows across binds.
 */
package com.talviren.radio.talviren.android.screen.station.view;

import android.content.Context;
import android.net.Uri;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talviren.echoes.core.data.echoes.station.enums.RefStation;
import com.talviren.radio.talviren.android.R;
import com.talviren.radio.talviren.android.screen.station.data.dto.StationScreenProgramItemDto;
import com.talviren.radio.talviren.android.view.AutoTimeProgressBar;

class StationProgramItemView extends ConstraintLayout {

    private StationItemFutureTimeTextView timeTextView;
    private TextView titleTextView;
    private TextView subtitleTextView;
    private AutoTimeProgressBar timeProgressBar;
    private TextView headerTextView;
    private TextView contentTextView;
    private TextView linkButton;

    StationProgramItemView(Context context, RefStation refStation) {
        super(context);
        init(refStation);
    }

    /**
     * Position 0 is treated as the entry playing now and gets a fixed label. Every other position
     * gets a start-time label that keeps refreshing itself. A null entry leaves the row exactly as
     * it was.
     */
    void bind(int adapterPosition, StationScreenProgramItemDto programItem, StationProgramViewGroup.OnItemActionClickListener onItemActionClickListener, long serverDeltaMillis) {
        if (programItem == null) {
            return;
        }

        if (adapterPosition == 0) {
            // Set "now" label
            timeTextView.setText(getContext().getString(R.string.station_program_item_time_now_label));
        } else {
            // Set start time label
            timeTextView.setStartTimeSec(programItem.startTime, serverDeltaMillis);
        }

        if (!TextUtils.isEmpty(programItem.title)) {
            titleTextView.setText(programItem.title);
            titleTextView.setVisibility(View.VISIBLE);
        } else {
            titleTextView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(programItem.subtitle)) {
            subtitleTextView.setText(programItem.subtitle);
            subtitleTextView.setVisibility(View.VISIBLE);
        } else {
            subtitleTextView.setVisibility(View.GONE);
        }

        if (programItem.endTime > 0) {
            timeProgressBar.setValuesForLive(programItem.startTime, programItem.endTime, serverDeltaMillis);
        }

        if (!TextUtils.isEmpty(programItem.header)) {
            headerTextView.setText(programItem.header);
            headerTextView.setVisibility(View.VISIBLE);
        } else {
            headerTextView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(programItem.content)) {
            contentTextView.setText(programItem.content);
            contentTextView.setVisibility(View.VISIBLE);
        } else {
            contentTextView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(programItem.linkUrl)) {
            final String linkHost = Uri.parse(programItem.linkUrl).getHost();
            if (!TextUtils.isEmpty(linkHost)) {
                linkButton.setText(getContext().getString(R.string.station_program_item_more_infos, linkHost.replace("www.", "")));
                linkButton.setVisibility(View.VISIBLE);
                // A new listener is set on each bind, so a click reports the entry bound last.
                linkButton.setOnClickListener(new OnItemLinkClickListener(programItem, onItemActionClickListener));
            } else {
                linkButton.setVisibility(View.GONE);
            }
        } else {
            linkButton.setVisibility(View.GONE);
        }
    }

    /**
     * Inflated with this view as parent, so the lookups below search the inflated children; in the
     * layout editor the lookups and styling are skipped.
     */
    private void init(RefStation refStation) {
        inflate(getContext(), R.layout.view_station_program_item, this);
        if (isInEditMode()) {
            return;
        }

        timeTextView = findViewById(R.id.station_program_item_time_textview);
        titleTextView = findViewById(R.id.station_program_item_title_textview);
        subtitleTextView = findViewById(R.id.station_program_item_subtitle_textview);
        timeProgressBar = findViewById(R.id.station_program_item_progressbar);
        headerTextView = findViewById(R.id.station_program_item_header_textview);
        contentTextView = findViewById(R.id.station_program_item_content_textview);
        linkButton = findViewById(R.id.station_program_item_link_button);

        // The bar hides itself when it has nothing to show, and takes its colour from the station
        // brand's accent.
        timeProgressBar.setHideWhenEmpty(true);
        int progressColor = ContextCompat.getColor(getContext(), refStation.getBrand().accentColorResId);
        timeProgressBar.setProgressColor(progressColor);
    }

    private static class OnItemLinkClickListener implements OnClickListener {

        private final StationScreenProgramItemDto programItemDto;
        private final StationProgramViewGroup.OnItemActionClickListener onItemActionClickListener;

        OnItemLinkClickListener(StationScreenProgramItemDto programItemDto, StationProgramViewGroup.OnItemActionClickListener onItemActionClickListener) {
            this.programItemDto = programItemDto;
            this.onItemActionClickListener = onItemActionClickListener;
        }

        @Override
        public void onClick(View v) {
            // Without a listener a click does nothing.
            if (onItemActionClickListener == null) {
                return;
            }
            onItemActionClickListener.onLinkClick(v, programItemDto);
        }

    }

}
