/*
 * Shows a home preview card. bindData fills the cover image, title, subtitle and an
 * authors/duration line from a preview record. Event bus subscriptions drive a loading spinner and
 * hide the card. The view registers on the bus when it is built, registers again on attach if
 * needed, and unregisters on detach. It also tracks the station now playing and, across station
 * changes while the card is shown, the one before it.
 */
package com.talviren.radio.talviren.android.screen.home.view;

import android.content.Context;
import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talviren.android.imageloader.ImageLoader;
import com.talviren.echoes.core.data.echoes.station.enums.RefStation;
import com.talviren.echoes.core.domain.ad.event.OnScreenAdInterstitialDisplayedEvent;
import com.talviren.echoes.core.domain.infodata.model.InfoDataPreviewDto;
import com.talviren.echoes.core.domain.player.event.OnPlayerLiveBufferedEvent;
import com.talviren.echoes.core.domain.player.event.OnPlayerLiveStartedEvent;
import com.talviren.echoes.core.domain.player.event.OnPlayerLiveStoppedEvent;
import com.talviren.echoes.core.domain.utils.FormatAuthorsUtils;
import com.talviren.echoes.core.utils.Log;
import com.talviren.preview.PreviewView;
import com.talviren.radio.talviren.android.R;
import com.talviren.radio.talviren.android.application.EchoesApplication;
import com.talviren.radio.talviren.android.utils.ColorTintUtils;
import com.talviren.radio.talviren.android.utils.FormatDurationUtils;
import com.talviren.radio.talviren.android.utils.ImageUrlUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomePreviewView extends PreviewView {
    private final static String LOG_TAG = "HomePreviewView";

    private ProgressBar loadingProgressBar;
    private ImageView coverImageView;
    private TextView titleTextView;
    private TextView authorsDurationTextView;
    private TextView subtitleTextView;

    @Inject
    public ImageLoader imageLoader;

    /**
     * The tint last applied to the spinner. It starts at 0, so the first record with a non-zero
     * color triggers a tint, and later records with the same color skip the work.
     */
    @ColorRes
    private int loadingProgressBarColorResId = 0;

    @Inject
    public EventBus eventBus;
    /**
     * The station that was playing before the current one. It is updated only while the card is
     * shown and is cleared on stop.
     */
    private RefStation lastPlayingRefStation;
    private RefStation currentPlayingRefStation;

    public HomePreviewView(Context context) {
        this(context, null);
    }

    public HomePreviewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The inject call must come before eventBus.register, because eventBus is null until it is
     * injected. The application context must be an EchoesApplication, or the cast fails. Child
     * views are looked up only here.
     */
    public HomePreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inject Dagger fields
        ((EchoesApplication) context.getApplicationContext()).getApplicationComponent().inject(this);

        loadingProgressBar = findViewById(R.id.view_home_preview_loading_progressbar);
        coverImageView = findViewById(R.id.view_home_preview_cover_imageview);
        titleTextView = findViewById(R.id.view_home_preview_title_textview);
        authorsDurationTextView = findViewById(R.id.view_home_preview_authors_duration_textview);
        subtitleTextView = findViewById(R.id.view_home_preview_subtitle_textview);

        // Registering here means sticky events that were already posted are delivered when the
        // view registers, rather than waiting for attach.
        eventBus.register(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The check prevents a second registration, which EventBus rejects with an exception. It
        // is false only after a detach has unregistered the view.
        if (eventBus != null && !eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (eventBus != null) {
            eventBus.unregister(this);
        }
    }

    /**
     * The subscription is sticky, so an interstitial shown before registration still hides the
     * card. Delivery is on the main thread, as it is for every handler here, so the handler can
     * touch views directly.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(OnScreenAdInterstitialDisplayedEvent event) {
        Log.v(LOG_TAG, "onScreenAdInterstitialDisplayedEvent");
        hide();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(OnPlayerLiveBufferedEvent event) {
        Log.v(LOG_TAG, "onPlayerLiveBufferedEvent");
        // buffering: remember the previous station if the preview is shown and the station changed
        if (getState() == State.SHOWN && event.refStation != currentPlayingRefStation) {
            // Example: the card is shown, current is A, and an event for B arrives, giving last A
            // and current B. An event for the same station, or any event while the card is not
            // shown, leaves last unchanged.
            lastPlayingRefStation = currentPlayingRefStation;
        }
        currentPlayingRefStation = event.refStation;
        showLoading();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(OnPlayerLiveStartedEvent event) {
        Log.v(LOG_TAG, "onPlayerLiveStartedEvent");
        hideLoading();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(OnPlayerLiveStoppedEvent event) {
        Log.v(LOG_TAG, "onPlayerLiveStoppedEvent");
        // Clearing both fields means the next buffered event starts with no previous station.
        lastPlayingRefStation = null;
        currentPlayingRefStation = null;
    }

    public void bindData(@Nullable final InfoDataPreviewDto dataPreviewDto) {
        // With no record, only the three text views are hidden; the cover image and spinner keep
        // whatever they showed before.
        if (dataPreviewDto == null) {
            titleTextView.setVisibility(GONE);
            authorsDurationTextView.setVisibility(GONE);
            subtitleTextView.setVisibility(GONE);
        } else {
            // A direct image URL takes priority. Otherwise a URL is built from the image id with
            // the home brand background preset. If that is also null or empty, the placeholder
            // resource is set directly.
            if (!TextUtils.isEmpty(dataPreviewDto.imageUrl)) {
                imageLoader.load(dataPreviewDto.imageUrl)
                        .placeholder(dataPreviewDto.imagePlaceHolderResId)
                        .error(dataPreviewDto.imagePlaceHolderResId)
                        .noFade()
                        .into(coverImageView);
            } else {
                final String imageUrl = ImageUrlUtils.getImageUrl(getContext(), dataPreviewDto.imageId, ImageUrlUtils.Preset.HOME_BRAND_ITEM_BACKGROUND);

                if (imageUrl != null && TextUtils.isEmpty(imageUrl) == false) {
                    imageLoader.load(imageUrl)
                            .placeholder(dataPreviewDto.imagePlaceHolderResId)
                            .error(dataPreviewDto.imagePlaceHolderResId)
                            .noFade()
                            .into(coverImageView);
                } else {
                    coverImageView.setImageResource(dataPreviewDto.imagePlaceHolderResId);
                }
            }

            // The spinner is re-tinted only when the color resource differs from the cached one. A
            // record whose color resource is 0 at the first bind is never tinted.
            if (loadingProgressBarColorResId != dataPreviewDto.loadingColorResId) {
                loadingProgressBarColorResId = dataPreviewDto.loadingColorResId;
                ColorTintUtils.setTintColorToProgressBar(loadingProgressBar, ContextCompat.getColor(getContext(), dataPreviewDto.loadingColorResId), true);
            }

            // The title and subtitle are each hidden when null or empty, so a reused view never
            // shows text from a previous record.
            if (TextUtils.isEmpty(dataPreviewDto.title)) {
                titleTextView.setVisibility(GONE);
            } else {
                titleTextView.setText(dataPreviewDto.title);
                titleTextView.setVisibility(VISIBLE);
            }

            if (TextUtils.isEmpty(dataPreviewDto.subtitle)) {
                subtitleTextView.setVisibility(GONE);
            } else {
                subtitleTextView.setText(dataPreviewDto.subtitle);
                subtitleTextView.setVisibility(VISIBLE);
            }

            final String authorsFormatted = FormatAuthorsUtils.INSTANCE.generateAuthorsText(getContext().getResources(), dataPreviewDto.authors);
            // A duration of 0 or less counts as missing and gives null here.
            final String durationFormatted = dataPreviewDto.duration > 0 ? FormatDurationUtils.getDurationText(dataPreviewDto.duration) : null;
            // There are four outcomes. With neither part, the line is hidden. With only duration,
            // the duration-only string is used. With only authors, the authors text is shown as
            // is, without HTML parsing. With both, the combined string is used and parsed as HTML.
            if (TextUtils.isEmpty(authorsFormatted) && TextUtils.isEmpty(durationFormatted)) {
                authorsDurationTextView.setVisibility(GONE);
            } else {
                if (TextUtils.isEmpty(authorsFormatted)) {
                    // only duration
                    authorsDurationTextView.setText(Html.fromHtml(getContext().getString(R.string.home_preview_duration, durationFormatted)));
                } else if (TextUtils.isEmpty(durationFormatted)) {
                    // only authors
                    authorsDurationTextView.setText(authorsFormatted);
                } else {
                    authorsDurationTextView.setText(Html.fromHtml(getContext().getString(R.string.home_preview_authors_and_duration, authorsFormatted, durationFormatted)));
                }
                authorsDurationTextView.setVisibility(VISIBLE);
            }
        }
    }

    public RefStation getCurrentPlayingRefStation() {
        return currentPlayingRefStation;
    }

    public void setCurrentPlayingRefStation(RefStation currentPlayingRefStation) {
        this.currentPlayingRefStation = currentPlayingRefStation;
    }

    public RefStation getLastPlayingRefStation() {
        return lastPlayingRefStation;
    }

    public void setLastPlayingRefStation(RefStation lastPlayingRefStation) {
        this.lastPlayingRefStation = lastPlayingRefStation;
    }

    private void showLoading() {
        if (loadingProgressBar.getVisibility() != VISIBLE) {
            loadingProgressBar.setVisibility(VISIBLE);
        }
    }

    private void hideLoading() {
        if (loadingProgressBar.getVisibility() == VISIBLE) {
            // INVISIBLE keeps the spinner's layout space, so the card does not shift when loading
            // ends.
            loadingProgressBar.setVisibility(INVISIBLE);
        }
    }
}
