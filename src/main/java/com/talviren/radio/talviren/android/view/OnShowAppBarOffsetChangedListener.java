/*
 * Animates a collapsing header from the app bar's vertical offset. The cover card shrinks and
 * fades, the large header title fades out while a toolbar title fades in, both titles slide and
 * scale toward toolbar size, and the favourite icon follows the header title. onOffsetChanged
 * classifies each offset as EXPANDED, COLLAPSED or DRAGGING. It applies fixed end poses once per
 * transition, interpolates every offset in between, and reports each state change to the
 * OnStateChangeListener after the views are updated. The constructor posts runnables that record
 * the toolbar title's laid-out Y, and offsets are ignored until that has run.
 */
package com.talviren.radio.talviren.android.view;

import android.content.res.Resources;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.cardview.widget.CardView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talviren.radio.talviren.android.R;

import java.lang.ref.WeakReference;

/**
 * Listener permettant de déplacer et redimensionner des widgets au sein dans les cas d'affichages suivants :
 * - Body lorsqu'il est étendu
 * - Header lorsqu'il est replié
 */
public class OnShowAppBarOffsetChangedListener
        implements com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener {

    /**
     * Receives each transition between states, not every offset.
     */
    public interface OnStateChangeListener {

        void onStateChanged(State state);
    }

    public enum State {COLLAPSED, DRAGGING, EXPANDED}

    /**
     * Views are held weakly; if any of them has been collected, offsets are ignored.
     */
    private final WeakReference<CardView> coverCardViewRef;
    private final WeakReference<TextView> titleToolbarTextViewRef;
    private final WeakReference<TextView> titleHeaderTextViewRef;
    private final WeakReference<ImageView> favouriteImageViewRef;

    private final OnStateChangeListener onStateChangeListener;

    /**
     * Starts as EXPANDED, so an initial offset of 0 fires no callback and no onExpanded; the
     * posted runnables set the expanded pose instead.
     */
    @NonNull
    private State state;

    /**
     * Pixel sizes rounded by getDimensionPixelSize; the titles and icon slide between these two
     * translationX values.
     */
    private final float collapsedTranslationX;
    private final float expandedTranslationX;

    /**
     * Unrounded pixel sizes whose ratio gives the title scale; for example, 16 over 24 gives about
     * 0.67 at full collapse.
     */
    private final float headerTextSize;
    private final float toolbarTextSize;

    /**
     * -1 means not yet measured; the field is set from the toolbar title's laid-out Y and used to
     * aim its vertical travel.
     */
    private float titleToolbarExpandedPosY;

    public OnShowAppBarOffsetChangedListener(@NonNull OnStateChangeListener onStateChangeListener,
                                             @NonNull CardView coverCardView,
                                             @NonNull TextView titleToolbarTextView,
                                             @NonNull TextView titleHeaderTextView,
                                             @NonNull ImageView favouriteImageView) {

        this.onStateChangeListener = onStateChangeListener;
        coverCardViewRef = new WeakReference<>(coverCardView);
        titleToolbarTextViewRef = new WeakReference<>(titleToolbarTextView);
        titleHeaderTextViewRef = new WeakReference<>(titleHeaderTextView);
        favouriteImageViewRef = new WeakReference<>(favouriteImageView);
        state = State.EXPANDED;

        titleToolbarExpandedPosY = -1;

        final Resources resources = coverCardView.getResources();
        collapsedTranslationX = resources.getDimensionPixelSize(R.dimen.show_title_collapsed_translation_x);
        expandedTranslationX = resources.getDimensionPixelSize(R.dimen.show_title_expanded_translation_x);
        headerTextSize = resources.getDimension(R.dimen.text_size_show_title_header);
        toolbarTextSize = resources.getDimension(R.dimen.text_size_show_title_toolbar);

        // Posted so that getY reads the position after layout; the -1 check stops the measurement
        // from being taken twice.
        titleToolbarTextView.post(new Runnable() {
            @Override
            public void run() {
                if (titleToolbarExpandedPosY != -1) {
                    return;
                }

                titleToolbarExpandedPosY = titleToolbarTextView.getY();
                titleToolbarTextView.setTranslationX(expandedTranslationX);
                favouriteImageView.setTranslationX(expandedTranslationX);
            }
        });

        titleHeaderTextView.post(new Runnable() {
            @Override
            public void run() {
                // Pins the header title to its laid-out width and drops its start margin, so its
                // horizontal position comes only from translationX.
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) titleHeaderTextView.getLayoutParams();

                params.width = titleHeaderTextView.getWidth();
                params.setMarginStart(0);

                titleHeaderTextView.setLayoutParams(params);
                titleHeaderTextView.setTranslationX(expandedTranslationX);
            }
        });
    }

    @Override
    public void onOffsetChanged(com.google.android.material.appbar.AppBarLayout appBarLayout, int verticalOffset) {
        CardView coverCardView = coverCardViewRef.get();
        TextView titleToolbarTextView = titleToolbarTextViewRef.get();
        TextView titleHeaderTextView = titleHeaderTextViewRef.get();
        ImageView favouriteImageView = favouriteImageViewRef.get();

        if (coverCardView == null || titleToolbarTextView == null
                || titleHeaderTextView == null || favouriteImageView == null) {
            return;
        }

        // No pose can be computed until the posted runnable has measured the toolbar title.
        if (titleToolbarExpandedPosY == -1) {
            return;
        }

        // The offset runs negative as the bar scrolls up, so its absolute value is the distance
        // scrolled out of view.
        float totalDistance = (float) appBarLayout.getTotalScrollRange();
        float removedDistance = Math.abs(verticalOffset);

        // Vue complètement repliée
        if (removedDistance >= totalDistance) {
            if (state != State.COLLAPSED) {
                state = State.COLLAPSED;
                onCollapsed(totalDistance, coverCardView, titleToolbarTextView,
                        titleHeaderTextView, favouriteImageView);
                onStateChangeListener.onStateChanged(State.COLLAPSED);
            }
        }
        // Vue complètement étendue
        else if (removedDistance <= 0) {
            if (state != State.EXPANDED) {
                state = State.EXPANDED;
                onExpanded(coverCardView, titleToolbarTextView, titleHeaderTextView, favouriteImageView);
                onStateChangeListener.onStateChanged(State.EXPANDED);
            }
        }
        // En cours de déplacement
        else {
            // DRAGGING is reported once on entry, but the views are updated on every offset.
            if (state != State.DRAGGING) {
                state = State.DRAGGING;
                onStateChangeListener.onStateChanged(State.DRAGGING);
            }

            onScroll(removedDistance, totalDistance, coverCardView, titleToolbarTextView,
                    titleHeaderTextView, favouriteImageView);
        }
    }

    private void onCollapsed(float totalDistance, CardView coverCardView,
                             TextView titleToolbarTextView, TextView titleHeaderTextView,
                             ImageView favouriteImageView) {
        titleToolbarTextView.setTranslationX(collapsedTranslationX);
        // The measured Y plus this translation equals totalDistance; for example, a Y of 300 with
        // a range of 400 gives a translation of 100.
        titleToolbarTextView.setTranslationY(totalDistance - titleToolbarExpandedPosY);
        titleToolbarTextView.setAlpha(1.f);
        titleToolbarTextView.setScaleX(toolbarTextSize / headerTextSize);
        titleToolbarTextView.setScaleY(toolbarTextSize / headerTextSize);
        titleToolbarTextView.setPivotY(titleToolbarTextView.getHeight() / 2.f);

        titleHeaderTextView.setTranslationY(totalDistance - titleToolbarExpandedPosY);
        titleHeaderTextView.setAlpha(0.f);
        titleHeaderTextView.setScaleX(toolbarTextSize / headerTextSize);
        titleHeaderTextView.setScaleY(toolbarTextSize / headerTextSize);
        titleHeaderTextView.setPivotY(titleHeaderTextView.getHeight() / 2.f);
        titleHeaderTextView.setTranslationX(collapsedTranslationX);

        favouriteImageView.setTranslationX(collapsedTranslationX);
        favouriteImageView.setAlpha(0.f);

        // The cover is fully hidden: transparent, scaled to zero and pushed down by the whole
        // range, matching onScroll at progress 1.
        coverCardView.setAlpha(0.f);
        coverCardView.setScaleX(0.f);
        coverCardView.setScaleY(0.f);
        coverCardView.setTranslationY(totalDistance);
    }


    private void onExpanded(CardView coverCardView, TextView titleToolbarTextView,
                            TextView titleHeaderTextView, ImageView favouriteImageView) {
        // Resets every property that onCollapsed and onScroll touch, so the expanded pose doesn't
        // depend on where dragging stopped.
        titleToolbarTextView.setTranslationX(expandedTranslationX);
        titleToolbarTextView.setTranslationY(0);
        titleToolbarTextView.setAlpha(0.f);
        titleToolbarTextView.setScaleX(1.f);
        titleToolbarTextView.setScaleY(1.f);
        titleToolbarTextView.setPivotY(titleToolbarTextView.getHeight() / 2.f);

        titleHeaderTextView.setTranslationY(0);
        titleHeaderTextView.setAlpha(1.f);
        titleHeaderTextView.setScaleX(1.f);
        titleHeaderTextView.setScaleY(1.f);
        titleHeaderTextView.setPivotY(titleHeaderTextView.getHeight() / 2.f);
        titleHeaderTextView.setTranslationX(expandedTranslationX);

        favouriteImageView.setTranslationX(expandedTranslationX);
        favouriteImageView.setAlpha(1.f);

        coverCardView.setAlpha(1.f);
        coverCardView.setScaleX(1.f);
        coverCardView.setScaleY(1.f);
        coverCardView.setTranslationY(0);
    }

    private void onScroll(float removedDistance, float totalDistance, CardView coverCardView,
                          TextView titleToolbarTextView, TextView titleHeaderTextView,
                          ImageView favouriteImageView) {

        // With a range of 400 and 100 scrolled: progressToCollapse is 0.25, progressToExpand is
        // 0.75, and progressToSeparate is 1 − 100/200 = 0.5. progressToSeparate reaches 0 at half
        // the range, so the cross-fade ends halfway.
        float progressToCollapse = removedDistance / totalDistance; // Entre 0 et 1
        float progressToExpand = 1 - Math.min(1, progressToCollapse);
        float progressToSeparate = 1 - Math.min(1, removedDistance / (totalDistance * 0.5f));

        // Linear from headerTextSize down to toolbarTextSize; with 24 and 16 px and
        // progressToExpand at 0.75, this gives 22, a scale of about 0.92.
        float textSize = ((headerTextSize - toolbarTextSize) * progressToExpand) + toolbarTextSize;
        // Same curve as progressToSeparate: the cover is transparent from half the range onward,
        // while its scale keeps shrinking until the end.
        float coverAlpha = 1 - Math.min(1, removedDistance / (totalDistance * 0.5f));

        titleToolbarTextView.setTranslationX((int) ((expandedTranslationX - collapsedTranslationX) * (1 - progressToCollapse) + collapsedTranslationX));
        // Both titles share this vertical path, from 0 toward totalDistance minus the measured Y.
        titleToolbarTextView.setTranslationY((totalDistance - titleToolbarExpandedPosY) * progressToCollapse);
        // The toolbar title fades in exactly as the header title and favourite icon fade out, so
        // their alphas sum to 1.
        titleToolbarTextView.setAlpha(1 - progressToSeparate);
        titleToolbarTextView.setScaleX(textSize / headerTextSize);
        titleToolbarTextView.setScaleY(textSize / headerTextSize);
        titleToolbarTextView.setPivotY(titleToolbarTextView.getHeight() / 2.f);

        titleHeaderTextView.setTranslationY((totalDistance - titleToolbarExpandedPosY) * progressToCollapse);
        titleHeaderTextView.setAlpha(progressToSeparate);
        titleHeaderTextView.setScaleX(textSize / headerTextSize);
        titleHeaderTextView.setScaleY(textSize / headerTextSize);
        titleHeaderTextView.setPivotY(titleHeaderTextView.getHeight() / 2.f);
        titleHeaderTextView.setTranslationX((expandedTranslationX - collapsedTranslationX) * (1 - progressToCollapse) + collapsedTranslationX);

        favouriteImageView.setAlpha(progressToSeparate);
        favouriteImageView.setTranslationX((expandedTranslationX - collapsedTranslationX) * (1 - progressToCollapse) + collapsedTranslationX);

        coverCardView.setAlpha(coverAlpha);
        coverCardView.setScaleX(1 - progressToCollapse);
        coverCardView.setScaleY(1 - progressToCollapse);
        // The cover moves down as the bar scrolls up; with 100 of 400 scrolled it sits 100 px
        // lower at three-quarter scale.
        coverCardView.setTranslationY(totalDistance * progressToCollapse);
    }

}
