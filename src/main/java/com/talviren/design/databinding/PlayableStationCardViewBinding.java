/*
 * Binds the playable_station_card_view merge layout to thirteen views, from a MaterialCardView
 * down to a plain click-area View. inflate adds the layout's children directly to the parent and
 * then binds that parent, so the parent must be non-null and getRoot returns it. bind looks each
 * id up in order and aborts with a NullPointerException naming the first one missing.
 */
package com.talviren.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.talviren.design.R;
import com.talviren.design.atoms.progressbutton.DynamicProgressCircleButton;
import com.talviren.radio.talviren.android.view.AutoTimeProgressBar;

/**
 * View binding for R.layout.playable_station_card_view (a merge layout inflated into its parent), written by hand: one
 * field per view with an id.
 */
public final class PlayableStationCardViewBinding implements ViewBinding {
  private final View rootView;

  public final MaterialCardView card;
  public final ImageView brandLogo;
  public final ImageView stationLogo;
  /**
   * Typed as plain View, so the layout may use any view class under playable_card_background; the
   * same holds for clickArea.
   */
  public final View playableCardBackground;
  public final ImageView coverImage;
  public final ImageView thumbnail;
  public final TextView title;
  public final TextView playableCardSubLabelTextview;
  /**
   * A TextView here, not an RfStamp as in the large card, so the layout must use a TextView or
   * subclass for this id.
   */
  public final TextView playableCardStamp;
  public final MaterialButton playableCardLocaleButton;
  public final DynamicProgressCircleButton playableCardPlayerFab;
  public final AutoTimeProgressBar progressBar;
  public final View clickArea;

  private PlayableStationCardViewBinding(View rootView, MaterialCardView card, ImageView brandLogo, ImageView stationLogo, View playableCardBackground, ImageView coverImage, ImageView thumbnail, TextView title, TextView playableCardSubLabelTextview, TextView playableCardStamp, MaterialButton playableCardLocaleButton, DynamicProgressCircleButton playableCardPlayerFab, AutoTimeProgressBar progressBar, View clickArea) {
    this.rootView = rootView;
    this.card = card;
    this.brandLogo = brandLogo;
    this.stationLogo = stationLogo;
    this.playableCardBackground = playableCardBackground;
    this.coverImage = coverImage;
    this.thumbnail = thumbnail;
    this.title = title;
    this.playableCardSubLabelTextview = playableCardSubLabelTextview;
    this.playableCardStamp = playableCardStamp;
    this.playableCardLocaleButton = playableCardLocaleButton;
    this.playableCardPlayerFab = playableCardPlayerFab;
    this.progressBar = progressBar;
    this.clickArea = clickArea;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static PlayableStationCardViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Attaches to the parent during inflation, as a merge layout requires; binding the parent
    // means ids are searched across all its children.
    inflater.inflate(R.layout.playable_station_card_view, parent);
    return bind(parent);
  }

  public static PlayableStationCardViewBinding bind(View rootView) {
    return new PlayableStationCardViewBinding(rootView,
        required(rootView, R.id.card),
        required(rootView, R.id.brand_logo),
        required(rootView, R.id.station_logo),
        required(rootView, R.id.playable_card_background),
        required(rootView, R.id.cover_image),
        required(rootView, R.id.thumbnail),
        required(rootView, R.id.title),
        required(rootView, R.id.playable_card_sub_label_textview),
        required(rootView, R.id.playable_card_stamp),
        required(rootView, R.id.playable_card_locale_button),
        required(rootView, R.id.playable_card_player_fab),
        required(rootView, R.id.progress_bar),
        required(rootView, R.id.click_area));
  }

  /**
   * The generic return lets each call take the field's type; the unchecked cast surfaces in bind
   * as a ClassCastException for a view of the wrong class.
   */
  private static <T extends View> T required(View rootView, int id) {
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
