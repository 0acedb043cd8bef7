/*
 * Turns the radio_card layout into a typed handle over fourteen of its views. The inflate
 * overloads inflate the layout and pass the root to bind. bind resolves each id in field order,
 * throws NullPointerException naming the first one it cannot find, and casts each found view to
 * its declared field type. Only after every lookup succeeds does it call the private constructor.
 * The object then holds fixed, non-null references into that one tree and keeps them for its whole
 * life.
 */
package com.talviren.radio.talviren.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import com.talviren.radio.talviren.android.R;
import com.talviren.radio.talviren.android.view.AutoTimeProgressBar;
import com.talviren.radio.talviren.android.view.DynamicProgressFloatingActionButton;

/**
 * View binding for R.layout.radio_card, written by hand: the root view and one field per view with an id
 * that RadioCardViewHolder reads.
 */
public final class RadioCardBinding implements ViewBinding {
  /**
   * The top view given to bind, cast to LinearLayout. A layout with another root class fails with
   * ClassCastException inside bind.
   */
  private final LinearLayout rootView;

  /**
   * Typed as plain View, as are radioCardBackground, radioCardPlayButton and
   * radioCardWideImageviewWhiteOverlay. For these four ids bind checks only presence, not view
   * class.
   */
  public final View radioCardContainer;
  public final CardView radioCardCard;
  public final ImageView radioCardLogo;
  public final TextView radioCardTitleTextview;
  public final TextView radioCardSubtitleTextview;
  public final TextView radioCardStationLocaleTextview;
  /**
   * DynamicProgressFloatingActionButton and AutoTimeProgressBar are the app's own view classes.
   * The views under these ids must be those classes or subclasses, or the typed assignment in bind
   * throws ClassCastException.
   */
  public final DynamicProgressFloatingActionButton radioCardPlayerFab;
  public final AutoTimeProgressBar radioCardProgressbar;
  /**
   * Declared as ImageView, so the schedule grid control must be an ImageView or subclass in the
   * layout.
   */
  public final ImageView radioCardScheduleGridButton;
  public final View radioCardBackground;
  public final View radioCardPlayButton;
  /**
   * radioCardWideImageview and radioCardSquareImageview are two distinct ids, so both views exist
   * in every inflated card and both are always bound.
   */
  public final ImageView radioCardWideImageview;
  public final ImageView radioCardSquareImageview;
  public final View radioCardWideImageviewWhiteOverlay;

  /**
   * Only bind calls this, after all fourteen lookups succeeded. Four ImageView, three TextView and
   * four View parameters mean a swapped argument compiles silently but wires the wrong view. Plain
   * View parameters accept any view, which hides such swaps best.
   */
  private RadioCardBinding(LinearLayout rootView, View radioCardContainer, CardView radioCardCard, ImageView radioCardLogo, TextView radioCardTitleTextview, TextView radioCardSubtitleTextview, TextView radioCardStationLocaleTextview, DynamicProgressFloatingActionButton radioCardPlayerFab, AutoTimeProgressBar radioCardProgressbar, ImageView radioCardScheduleGridButton, View radioCardBackground, View radioCardPlayButton, ImageView radioCardWideImageview, ImageView radioCardSquareImageview, View radioCardWideImageviewWhiteOverlay) {
    this.rootView = rootView;
    this.radioCardContainer = radioCardContainer;
    this.radioCardCard = radioCardCard;
    this.radioCardLogo = radioCardLogo;
    this.radioCardTitleTextview = radioCardTitleTextview;
    this.radioCardSubtitleTextview = radioCardSubtitleTextview;
    this.radioCardStationLocaleTextview = radioCardStationLocaleTextview;
    this.radioCardPlayerFab = radioCardPlayerFab;
    this.radioCardProgressbar = radioCardProgressbar;
    this.radioCardScheduleGridButton = radioCardScheduleGridButton;
    this.radioCardBackground = radioCardBackground;
    this.radioCardPlayButton = radioCardPlayButton;
    this.radioCardWideImageview = radioCardWideImageview;
    this.radioCardSquareImageview = radioCardSquareImageview;
    this.radioCardWideImageviewWhiteOverlay = radioCardWideImageviewWhiteOverlay;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the card root has no LayoutParams from a container until the
   * caller attaches it.
   */
  public static RadioCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so LayoutInflater returns the card's own root, not parent, and bind can
   * cast it. A non-null parent still shapes the root's LayoutParams. attachToParent true with a
   * null parent throws NullPointerException at addView.
   */
  public static RadioCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.radio_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the fourteen ids in field order and reports only the first one missing. If both
   * radio_card_container and radio_card_logo are absent, only radio_card_container is named.
   * findViewById examines rootView before its descendants and takes the first match.
   */
  public static RadioCardBinding bind(View rootView) {
    View radioCardContainer = rootView.findViewById(R.id.radio_card_container);
    if (radioCardContainer == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.radio_card_container));
    }
    CardView radioCardCard = rootView.findViewById(R.id.radio_card_card);
    if (radioCardCard == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.radio_card_card));
    }
    ImageView radioCardLogo = rootView.findViewById(R.id.radio_card_logo);
    if (radioCardLogo == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.radio_card_logo));
    }
    TextView radioCardTitleTextview = rootView.findViewById(R.id.radio_card_title_textview);
    if (radioCardTitleTextview == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.radio_card_title_textview));
    }
    TextView radioCardSubtitleTextview = rootView.findViewById(R.id.radio_card_subtitle_textview);
    if (radioCardSubtitleTextview == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.radio_card_subtitle_textview));
    }
    TextView radioCardStationLocaleTextview = rootView.findViewById(R.id.radio_card_station_locale_textview);
    if (radioCardStationLocaleTextview == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.radio_card_station_locale_textview));
    }
    DynamicProgressFloatingActionButton radioCardPlayerFab = rootView.findViewById(R.id.radio_card_player_fab);
    if (radioCardPlayerFab == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.radio_card_player_fab));
    }
    AutoTimeProgressBar radioCardProgressbar = rootView.findViewById(R.id.radio_card_progressbar);
    if (radioCardProgressbar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.radio_card_progressbar));
    }
    ImageView radioCardScheduleGridButton = rootView.findViewById(R.id.radio_card_schedule_grid_button);
    if (radioCardScheduleGridButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.radio_card_schedule_grid_button));
    }
    View radioCardBackground = rootView.findViewById(R.id.radio_card_background);
    if (radioCardBackground == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.radio_card_background));
    }
    View radioCardPlayButton = rootView.findViewById(R.id.radio_card_play_button);
    if (radioCardPlayButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.radio_card_play_button));
    }
    ImageView radioCardWideImageview = rootView.findViewById(R.id.radio_card_wide_imageview);
    if (radioCardWideImageview == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.radio_card_wide_imageview));
    }
    ImageView radioCardSquareImageview = rootView.findViewById(R.id.radio_card_square_imageview);
    if (radioCardSquareImageview == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.radio_card_square_imageview));
    }
    View radioCardWideImageviewWhiteOverlay = rootView.findViewById(R.id.radio_card_wide_imageview_white_overlay);
    if (radioCardWideImageviewWhiteOverlay == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.radio_card_wide_imageview_white_overlay));
    }
    // Arguments follow the constructor's parameter order one for one; a view added to the layout
    // needs a field, a parameter, an assignment, a lookup and an argument, all in the same
    // position.
    return new RadioCardBinding((LinearLayout) rootView, radioCardContainer, radioCardCard, radioCardLogo, radioCardTitleTextview, radioCardSubtitleTextview, radioCardStationLocaleTextview, radioCardPlayerFab, radioCardProgressbar, radioCardScheduleGridButton, radioCardBackground, radioCardPlayButton, radioCardWideImageview, radioCardSquareImageview, radioCardWideImageviewWhiteOverlay);
  }
}
