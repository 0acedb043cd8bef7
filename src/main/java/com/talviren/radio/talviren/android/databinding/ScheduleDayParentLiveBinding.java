/*
 * Exposes nine views of a schedule_day_parent_live tree. Six of its ids are the same R.id
 * constants that ScheduleDayChildBinding looks up: container, image_view, overlay_image_view,
 * play_pause_overlay, start_hour_text_view and title_text_view. The background image, the
 * play-pause button and the description have ids of their own. Every lookup is scoped to the given
 * root, so the shared ids only ever resolve inside this layout's tree. bind fails fast on the
 * first absent id and casts the root to LinearLayout only at the end.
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
 * View binding for R.layout.schedule_day_parent_live, written by hand: the root view and one field per view with an id
 * that ScheduleDayItemParentLiveViewHolder reads.
 */
public final class ScheduleDayParentLiveBinding implements ViewBinding {
  /**
   * Returned by getRoot; the constructor is private, so only bind produces instances, and only
   * after every view was found.
   */
  private final LinearLayout rootView;

  public final ConstraintLayout container;
  /**
   * The one ImageView here with no counterpart in schedule_day_child; bind looks it up second.
   */
  public final ImageView itemScheduleDayParentLiveBackgroundImageview;
  public final ImageView imageView;
  public final ImageView overlayImageView;
  /**
   * Typed as View, so any view class under play_pause_overlay satisfies bind.
   */
  public final View playPauseOverlay;
  public final DynamicProgressCircleButton itemScheduleDayParentLivePlayPauseButton;
  public final TextView startHourTextView;
  public final TextView titleTextView;
  public final TextView itemScheduleDayParentLiveDescriptionTextview;

  private ScheduleDayParentLiveBinding(LinearLayout rootView, ConstraintLayout container, ImageView itemScheduleDayParentLiveBackgroundImageview, ImageView imageView, ImageView overlayImageView, View playPauseOverlay, DynamicProgressCircleButton itemScheduleDayParentLivePlayPauseButton, TextView startHourTextView, TextView titleTextView, TextView itemScheduleDayParentLiveDescriptionTextview) {
    this.rootView = rootView;
    this.container = container;
    this.itemScheduleDayParentLiveBackgroundImageview = itemScheduleDayParentLiveBackgroundImageview;
    this.imageView = imageView;
    this.overlayImageView = overlayImageView;
    this.playPauseOverlay = playPauseOverlay;
    this.itemScheduleDayParentLivePlayPauseButton = itemScheduleDayParentLivePlayPauseButton;
    this.startHourTextView = startHourTextView;
    this.titleTextView = titleTextView;
    this.itemScheduleDayParentLiveDescriptionTextview = itemScheduleDayParentLiveDescriptionTextview;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Short form with a null parent and no attachment.
   */
  public static ScheduleDayParentLiveBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ScheduleDayParentLiveBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when attachToParent is true, because an attached inflate returns
    // the parent, and bind would then search and cast the parent.
    View root = inflater.inflate(R.layout.schedule_day_parent_live, parent, false);
    // A null parent with attachToParent true reaches addView on null and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ScheduleDayParentLiveBinding bind(View rootView) {
    // Lookup order is container, background, image, overlay image, overlay, button, start hour,
    // title, description; the first absent id in that order is the one reported.
    ConstraintLayout container = rootView.findViewById(R.id.container);
    if (container == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.container));
    }
    // getResourceName in the message turns the integer id into its full package:type/name form and
    // is evaluated only when the view is missing.
    ImageView itemScheduleDayParentLiveBackgroundImageview = rootView.findViewById(R.id.item_schedule_day_parent_live_background_imageview);
    if (itemScheduleDayParentLiveBackgroundImageview == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.item_schedule_day_parent_live_background_imageview));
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
    DynamicProgressCircleButton itemScheduleDayParentLivePlayPauseButton = rootView.findViewById(R.id.item_schedule_day_parent_live_play_pause_button);
    if (itemScheduleDayParentLivePlayPauseButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.item_schedule_day_parent_live_play_pause_button));
    }
    TextView startHourTextView = rootView.findViewById(R.id.start_hour_text_view);
    if (startHourTextView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.start_hour_text_view));
    }
    TextView titleTextView = rootView.findViewById(R.id.title_text_view);
    if (titleTextView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title_text_view));
    }
    TextView itemScheduleDayParentLiveDescriptionTextview = rootView.findViewById(R.id.item_schedule_day_parent_live_description_textview);
    if (itemScheduleDayParentLiveDescriptionTextview == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.item_schedule_day_parent_live_description_textview));
    }
    // The cast needs a LinearLayout root; any other root type fails here, after all lookups have
    // passed.
    return new ScheduleDayParentLiveBinding((LinearLayout) rootView, container, itemScheduleDayParentLiveBackgroundImageview, imageView, overlayImageView, playPauseOverlay, itemScheduleDayParentLivePlayPauseButton, startHourTextView, titleTextView, itemScheduleDayParentLiveDescriptionTextview);
  }
}
