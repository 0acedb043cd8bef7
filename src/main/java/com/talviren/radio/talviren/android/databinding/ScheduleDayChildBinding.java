/*
 * Gives typed access to eight views of a schedule_day_child tree: a container, two image views, an
 * overlay, a play-pause control and three text views. inflate builds the tree and hands it to
 * bind, which collects the views. Each lookup must succeed in the order written, and the first
 * failure aborts with a NullPointerException carrying that id's resource name, so no partly filled
 * instance ever exists.
 */
package com.talviren.radio.talviren.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.talviren.design.atoms.progressbutton.DynamicProgressCircleButton;
import com.talviren.radio.talviren.android.R;

/**
 * View binding for R.layout.schedule_day_child, written by hand: the root view and one field per view with an id
 * that ScheduleDayItemChildViewHolder reads.
 */
public final class ScheduleDayChildBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; its type is fixed by the cast in bind.
   */
  private final LinearLayout rootView;

  public final ConstraintLayout container;
  public final ImageView imageView;
  public final ImageView overlayImageView;
  /**
   * Declared as plain View, so bind accepts any view class under play_pause_overlay, and callers
   * get no narrower type without a cast.
   */
  public final View playPauseOverlay;
  /**
   * bind assigns findViewById's generic result to this type, so a view of another class under that
   * id fails with ClassCastException rather than the NullPointerException used for absent ids.
   */
  public final DynamicProgressCircleButton itemScheduleDayChildPlayPauseButton;
  public final TextView startHourTextView;
  public final TextView titleTextView;
  public final TextView itemScheduleDayChildDescriptionTextview;

  private ScheduleDayChildBinding(LinearLayout rootView, ConstraintLayout container, ImageView imageView, ImageView overlayImageView, View playPauseOverlay, DynamicProgressCircleButton itemScheduleDayChildPlayPauseButton, TextView startHourTextView, TextView titleTextView, TextView itemScheduleDayChildDescriptionTextview) {
    this.rootView = rootView;
    this.container = container;
    this.imageView = imageView;
    this.overlayImageView = overlayImageView;
    this.playPauseOverlay = playPauseOverlay;
    this.itemScheduleDayChildPlayPauseButton = itemScheduleDayChildPlayPauseButton;
    this.startHourTextView = startHourTextView;
    this.titleTextView = titleTextView;
    this.itemScheduleDayChildDescriptionTextview = itemScheduleDayChildDescriptionTextview;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with no parent and no attachment, in which case the root's XML layout
   * params are dropped.
   */
  public static ScheduleDayChildBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ScheduleDayChildBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout's own root, which bind
    // needs; attaching is done by addView below instead.
    View root = inflater.inflate(R.layout.schedule_day_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if both start_hour_text_view and title_text_view were absent, the exception would
   * name only start_hour_text_view, because it is looked up first and the method stops at the
   * first missing id.
   */
  public static ScheduleDayChildBinding bind(View rootView) {
    ConstraintLayout container = rootView.findViewById(R.id.container);
    if (container == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.container));
    }
    ImageView imageView = rootView.findViewById(R.id.image_view);
    if (imageView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.image_view));
    }
    ImageView overlayImageView = rootView.findViewById(R.id.overlay_image_view);
    if (overlayImageView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.overlay_image_view));
    }
    View playPauseOverlay = rootView.findViewById(R.id.play_pause_overlay);
    if (playPauseOverlay == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.play_pause_overlay));
    }
    DynamicProgressCircleButton itemScheduleDayChildPlayPauseButton = rootView.findViewById(R.id.item_schedule_day_child_play_pause_button);
    if (itemScheduleDayChildPlayPauseButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.item_schedule_day_child_play_pause_button));
    }
    TextView startHourTextView = rootView.findViewById(R.id.start_hour_text_view);
    if (startHourTextView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.start_hour_text_view));
    }
    TextView titleTextView = rootView.findViewById(R.id.title_text_view);
    if (titleTextView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title_text_view));
    }
    TextView itemScheduleDayChildDescriptionTextview = rootView.findViewById(R.id.item_schedule_day_child_description_textview);
    if (itemScheduleDayChildDescriptionTextview == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.item_schedule_day_child_description_textview));
    }
    // Reached only after all eight lookups succeed; the cast requires the root passed in to be a
    // LinearLayout.
    return new ScheduleDayChildBinding((LinearLayout) rootView, container, imageView, overlayImageView, playPauseOverlay, itemScheduleDayChildPlayPauseButton, startHourTextView, titleTextView, itemScheduleDayChildDescriptionTextview);
  }
}
