/*
 * Renders the header row of a show list: authors, airtime and theme lines, plus a stand-first text
 * that a click expands or collapses with a height animation and a rotating arrow. bind() sets
 * visibility first, then posts a measurement of the stand-first once it has been laid out. The
 * stand-first's natural height is cached in the view's tag, and the animator listener multiplies
 * it by a fraction from 0 to 1. The holder and the animator listener share one LayoutParams
 * object. The expanded flag is an AtomicBoolean that each click flips and reports to the optional
 * listener.
 */
package com.talviren.radio.talviren.android.screen.show.adapter.viewholder;

import android.animation.ValueAnimator;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.talviren.radio.talviren.android.R;
import com.talviren.radio.talviren.android.screen.show.adapter.listener.OnShowListItemActionListener;
import com.talviren.radio.talviren.android.screen.show.data.dto.ShowScreenDto;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class ShowHeaderViewHolder extends RecyclerView.ViewHolder {

    /**
     * Length of each expand or collapse animation, in milliseconds.
     */
    private static final long HEADER_ANIMATION_DURATION = 250; //ms

    private final View clickableLayout;
    private final TextView authorsTextView;
    private final TextView airtimeTextView;
    private final TextView themeTextView;
    private final ImageView arrowImageView;

    private final TextView standFirstTextView;
    /**
     * Taken once from the inflated view and changed in place by both this holder and the animator
     * listener, so a height written by one is what the other later applies.
     */
    private final ViewGroup.LayoutParams standFirstTextViewLayoutParams;

    /**
     * True when the stand-first shows at full height. The arrow is then at 0 degrees, and at 180
     * when collapsed.
     */
    private final AtomicBoolean isExpanded;

    private final StandFirstAnimatorUpdateListener animatorUpdateListener;
    private final OnShowListItemActionListener onShowListItemActionListener;

    public ShowHeaderViewHolder(ViewGroup parent, boolean isExpanded, OnShowListItemActionListener onShowListItemActionListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_show_header, parent, false));
        clickableLayout = itemView.findViewById(R.id.item_show_header_clickable_layout);
        authorsTextView = itemView.findViewById(R.id.item_show_header_authors_textview);
        airtimeTextView = itemView.findViewById(R.id.item_show_header_airtime_textview);
        themeTextView = itemView.findViewById(R.id.item_show_header_theme_textview);
        arrowImageView = itemView.findViewById(R.id.item_show_header_arrow_imageview);
        standFirstTextView = itemView.findViewById(R.id.item_show_header_stand_first_textview);
        standFirstTextViewLayoutParams = standFirstTextView.getLayoutParams();
        // A tag of 0 means not yet measured. bindStandFirstView treats null or any value up to 0
        // as needing a measurement, and a positive value as the cached height in pixels.
        standFirstTextView.setTag(0);
        this.isExpanded = new AtomicBoolean(isExpanded);
        this.onShowListItemActionListener = onShowListItemActionListener;

        animatorUpdateListener = new StandFirstAnimatorUpdateListener(
            standFirstTextView,
            arrowImageView,
            standFirstTextViewLayoutParams);

        // The click listener reaches this holder only through a WeakReference.
        clickableLayout.setOnClickListener(new OnClickableLayoutClickListener(this));
    }

    public void bind(ShowScreenDto showScreenDto) {
        //init authors, airtime and theme views
        final boolean headerIsEmpty = TextUtils.isEmpty(showScreenDto.getAuthors())
            && TextUtils.isEmpty(showScreenDto.getAirtime())
            && TextUtils.isEmpty(showScreenDto.getTheme());

        bindClickableLayout(
            headerIsEmpty,
            showScreenDto.getAuthors(),
            showScreenDto.getAirtime(),
            showScreenDto.getTheme());

        //compute standfirst height
        bindStandFirstView(
            headerIsEmpty,
            showScreenDto.getStandFirst());
    }

    /**
     * Each line is hidden on its own when empty, so a show with only an airtime displays a single
     * line. Airtime and theme are trimmed, authors are not.
     */
    private void bindClickableLayout(boolean headerIsEmpty, String authors, String airtime, String theme) {
        if (headerIsEmpty) {
            clickableLayout.setVisibility(View.GONE);
        } else {
            clickableLayout.setVisibility(View.VISIBLE);
            // Matches the animator's end states: 180 * (1 - 1) = 0 when expanded, and 180 * (1 -
            // 0) = 180 when collapsed.
            arrowImageView.setRotation(isExpanded.get() ? 0 : 180);

            if (TextUtils.isEmpty(authors)) {
                authorsTextView.setVisibility(View.GONE);
            } else {
                authorsTextView.setText(authors);
                authorsTextView.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(airtime)) {
                airtimeTextView.setVisibility(View.GONE);
            } else {
                airtimeTextView.setText(airtime.trim());
                airtimeTextView.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(theme)) {
                themeTextView.setVisibility(View.GONE);
            } else {
                themeTextView.setText(theme.trim());
                themeTextView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Without a stand-first, the arrow is hidden and the row takes no clicks or focus, so no
     * animation can start on empty text.
     */
    private void bindStandFirstView(boolean headerIsEmpty, String standFirst) {
        if (TextUtils.isEmpty(standFirst)) {
            standFirstTextView.setVisibility(View.GONE);
            arrowImageView.setVisibility(View.GONE);
            clickableLayout.setClickable(false);
            clickableLayout.setFocusable(false);
        } else {
            standFirstTextView.setText(standFirst.trim());
            standFirstTextView.setVisibility(View.VISIBLE);
            arrowImageView.setVisibility(View.VISIBLE);
            clickableLayout.setClickable(true);
            clickableLayout.setFocusable(true);
        }

        // An empty header puts the cached full height back into the shared params and clears the
        // tag to null. A later bind with a non-empty header therefore measures again.
        if (headerIsEmpty) {
            if (standFirstTextView.getTag() != null && (int) standFirstTextView.getTag() > 0) {
                standFirstTextViewLayoutParams.height = (int) standFirstTextView.getTag();
            }
            standFirstTextView.setTag(null);
        } else if ((standFirstTextView.getTag() == null || (int) standFirstTextView.getTag() <= 0)) {
            standFirstTextView.post(new Runnable() {
                @Override
                public void run() {
                    initStandFirstView();
                }
            });
        }
    }

    /**
     * If the measured height is 0 or less, the tag is left unchanged so the next bind retries.
     * Otherwise the height is cached, and a collapsed holder is shrunk to 0 so the animation can
     * grow it back to the cached value.
     */
    private void initStandFirstView() {
        final int resolvedStandFirstHeight = standFirstTextView.getMeasuredHeight();
        if (resolvedStandFirstHeight <= 0) {
            return;
        }
        standFirstTextView.setTag(resolvedStandFirstHeight);
        if (!isExpanded.get()) {
            standFirstTextViewLayoutParams.height = 0;
            standFirstTextView.setLayoutParams(standFirstTextViewLayoutParams);
        }
    }

    /**
     * An expanded header animates from 1 to 0, and a collapsed one from 0 to 1. The flag flips
     * right after start(), not when the animation ends, so the listener gets the new state as the
     * animation begins.
     */
    private void onClickableLayoutClicked() {

        ValueAnimator valueAnimator;
        if (isExpanded.get()) {
            valueAnimator = ValueAnimator.ofFloat(1f, 0f);
            valueAnimator.setInterpolator(new DecelerateInterpolator());
        } else {
            valueAnimator = ValueAnimator.ofFloat(0f, 1f);
            valueAnimator.setInterpolator(new AccelerateInterpolator());
        }

        valueAnimator.addUpdateListener(animatorUpdateListener);
        valueAnimator.setDuration(HEADER_ANIMATION_DURATION);

        valueAnimator.start();

        isExpanded.set(!isExpanded.get());
        if (onShowListItemActionListener != null) {
            onShowListItemActionListener.onHeaderItemExpanded(isExpanded.get());
        }
    }


    /**
     * A click that arrives after the holder has been garbage collected does nothing.
     */
    private static class OnClickableLayoutClickListener implements View.OnClickListener {
        private final WeakReference<ShowHeaderViewHolder> showHeaderViewHolderRef;

        private OnClickableLayoutClickListener(ShowHeaderViewHolder showHeaderViewHolder) {
            showHeaderViewHolderRef = new WeakReference<>(showHeaderViewHolder);
        }

        @Override
        public void onClick(View v) {
            final ShowHeaderViewHolder showHeaderViewHolder = showHeaderViewHolderRef.get();
            if (showHeaderViewHolder == null) return;
            showHeaderViewHolder.onClickableLayoutClicked();
        }
    }

    /**
     * Turns the animated fraction into the stand-first height and the arrow angle. Views are held
     * weakly and the shared LayoutParams strongly, and a frame is skipped if either view is gone.
     */
    private static class StandFirstAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private final WeakReference<ImageView> arrowImageViewRef;
        private final WeakReference<TextView> standFirstTextViewRef;
        private final ViewGroup.LayoutParams standFirstTextViewLayoutParams;

        private StandFirstAnimatorUpdateListener(TextView standFirstTextView, ImageView arrowImageView, ViewGroup.LayoutParams standFirstTextViewLayoutParams) {
            arrowImageViewRef = new WeakReference<>(arrowImageView);
            standFirstTextViewRef = new WeakReference<>(standFirstTextView);
            this.standFirstTextViewLayoutParams = standFirstTextViewLayoutParams;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            final TextView standFirstTextView = standFirstTextViewRef.get();
            final ImageView arrowImageView = arrowImageViewRef.get();
            if (arrowImageView == null
                || standFirstTextView == null
                || standFirstTextViewLayoutParams == null) {
                return;
            }

            final float animatedValue = (float) animation.getAnimatedValue();
            //tag contains original standFirstView's height
            standFirstTextViewLayoutParams.height = (int) ((int) standFirstTextView.getTag() * animatedValue);
            standFirstTextView.setLayoutParams(standFirstTextViewLayoutParams);

            // At fraction 0.5 the arrow sits at 90 degrees, halfway between collapsed (180) and
            // expanded (0).
            arrowImageView.setRotation(180 * (1f - animatedValue));
        }
    }

}
