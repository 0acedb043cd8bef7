/*
 * Binds the item_schedule_day_parent layout to eight typed view fields. Either inflate overload
 * inflates the layout and calls bind. bind searches the root for each id in turn, throws
 * NullPointerException naming the first id it cannot find, and otherwise returns an instance built
 * by the private constructor. Nothing is recomputed after that: the fields are final references
 * into the one tree passed to bind.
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
 * View binding for R.layout.item_schedule_day_parent, written by hand: the root view and one field per view with an id
 * that ScheduleDayItemParentViewHolder reads.
 */
public final class ItemScheduleDayParentBinding implements ViewBinding {
  /**
   * Holds the tree's top view, which bind casts to LinearLayout. Any other root class raises
   * ClassCastException there.
   */
  private final LinearLayout rootView;

  /**
   * The ids container, artwork, overlay_icon, start_hour_text and title_text are short and
   * generic. findViewById returns the first view in the tree with each of them, so a nested view
   * reusing such an id earlier in the search would be bound instead.
   */
  public final ConstraintLayout container;
  public final ImageView artwork;
  public final ImageView overlayIcon;
  /**
   * Plain View, so any class under play_pause_background is accepted; only the id's presence is
   * enforced.
   */
  public final View playPauseBackground;
  public final DynamicProgressCircleButton itemScheduleDayParentPlayPauseButton;
  public final TextView startHourText;
  public final TextView titleText;
  public final TextView itemScheduleDayParentDescriptionTextview;

  /**
   * Called only from bind, after every lookup has returned non-null. artwork and overlayIcon are
   * both ImageView, and three parameters are TextView, so a swapped argument would compile but
   * bind the wrong views.
   */
  private ItemScheduleDayParentBinding(LinearLayout rootView, ConstraintLayout container, ImageView artwork, ImageView overlayIcon, View playPauseBackground, DynamicProgressCircleButton itemScheduleDayParentPlayPauseButton, TextView startHourText, TextView titleText, TextView itemScheduleDayParentDescriptionTextview) {
    this.rootView = rootView;
    this.container = container;
    this.artwork = artwork;
    this.overlayIcon = overlayIcon;
    this.playPauseBackground = playPauseBackground;
    this.itemScheduleDayParentPlayPauseButton = itemScheduleDayParentPlayPauseButton;
    this.startHourText = startHourText;
    this.titleText = titleText;
    this.itemScheduleDayParentDescriptionTextview = itemScheduleDayParentDescriptionTextview;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root gets no LayoutParams from a container.
   */
  public static ItemScheduleDayParentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false here, so the inflater hands back the LinearLayout root that bind
   * needs rather than parent. The root is attached afterwards with addView, which throws
   * NullPointerException when attachToParent is true and parent is null.
   */
  public static ItemScheduleDayParentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_schedule_day_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the eight ids in field order, so the first missing one ends the lookup. A view of the
   * wrong class under an id fails with ClassCastException when assigned to its typed local.
   */
  public static ItemScheduleDayParentBinding bind(View rootView) {
    ConstraintLayout container = rootView.findViewById(R.id.container);
    if (container == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.container));
    }
    ImageView artwork = rootView.findViewById(R.id.artwork);
    if (artwork == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.artwork));
    }
    ImageView overlayIcon = rootView.findViewById(R.id.overlay_icon);
    if (overlayIcon == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.overlay_icon));
    }
    View playPauseBackground = rootView.findViewById(R.id.play_pause_background);
    if (playPauseBackground == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.play_pause_background));
    }
    DynamicProgressCircleButton itemScheduleDayParentPlayPauseButton = rootView.findViewById(R.id.item_schedule_day_parent_play_pause_button);
    if (itemScheduleDayParentPlayPauseButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.item_schedule_day_parent_play_pause_button));
    }
    TextView startHourText = rootView.findViewById(R.id.start_hour_text);
    if (startHourText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.start_hour_text));
    }
    TextView titleText = rootView.findViewById(R.id.title_text);
    if (titleText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title_text));
    }
    TextView itemScheduleDayParentDescriptionTextview = rootView.findViewById(R.id.item_schedule_day_parent_description_textview);
    if (itemScheduleDayParentDescriptionTextview == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.item_schedule_day_parent_description_textview));
    }
    // The argument order mirrors the constructor's parameter list; keep both in step whenever a
    // view is added or removed.
    return new ItemScheduleDayParentBinding((LinearLayout) rootView, container, artwork, overlayIcon, playPauseBackground, itemScheduleDayParentPlayPauseButton, startHourText, titleText, itemScheduleDayParentDescriptionTextview);
  }
}
