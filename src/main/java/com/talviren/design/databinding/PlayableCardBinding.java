/*
 * Binds the playable_card merge layout to its image, station icon card and image, title and
 * subtitle, a DynamicProgressCircleButton and an AutoTimeProgressBar. Because a merge layout has
 * no root of its own, inflate adds its children straight into the parent, which must be non-null,
 * and binds the parent, so getRoot returns that parent rather than a view from the layout. bind
 * can also be called on any view tree already holding these ids.
 */
package com.talviren.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;
import com.talviren.design.R;
import com.talviren.design.atoms.progressbutton.DynamicProgressCircleButton;
import com.talviren.radio.talviren.android.view.AutoTimeProgressBar;

/**
 * View binding for R.layout.playable_card (a merge layout inflated into its parent), written by hand: one
 * field per view with an id.
 */
public final class PlayableCardBinding implements ViewBinding {
  /**
   * Holds whatever view bind was given; after inflate it is the parent passed in.
   */
  private final View rootView;

  public final ImageView playableSquareImageview;
  public final MaterialCardView playableSquareStationIconCardView;
  public final ImageView playableSquareStationIconImageview;
  public final TextView playableSquareTitle;
  public final TextView playableSquareSubtitle;
  public final DynamicProgressCircleButton playableSquarePlayerFab;
  /**
   * The layout must use AutoTimeProgressBar or a subclass under this id.
   */
  public final AutoTimeProgressBar playableSquareProgressBar;

  private PlayableCardBinding(View rootView, ImageView playableSquareImageview, MaterialCardView playableSquareStationIconCardView, ImageView playableSquareStationIconImageview, TextView playableSquareTitle, TextView playableSquareSubtitle, DynamicProgressCircleButton playableSquarePlayerFab, AutoTimeProgressBar playableSquareProgressBar) {
    this.rootView = rootView;
    this.playableSquareImageview = playableSquareImageview;
    this.playableSquareStationIconCardView = playableSquareStationIconCardView;
    this.playableSquareStationIconImageview = playableSquareStationIconImageview;
    this.playableSquareTitle = playableSquareTitle;
    this.playableSquareSubtitle = playableSquareSubtitle;
    this.playableSquarePlayerFab = playableSquarePlayerFab;
    this.playableSquareProgressBar = playableSquareProgressBar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static PlayableCardBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // The two-argument inflate attaches to a non-null parent, which a merge layout needs; with a
    // null parent LayoutInflater throws an InflateException.
    inflater.inflate(R.layout.playable_card, parent);
    return bind(parent);
  }

  public static PlayableCardBinding bind(View rootView) {
    return new PlayableCardBinding(rootView,
        required(rootView, R.id.playable_square_imageview),
        required(rootView, R.id.playable_square_station_icon_card_view),
        required(rootView, R.id.playable_square_station_icon_imageview),
        required(rootView, R.id.playable_square_title),
        required(rootView, R.id.playable_square_subtitle),
        required(rootView, R.id.playable_square_player_fab),
        required(rootView, R.id.playable_square_progress_bar));
  }

  /**
   * When rootView is the parent, the search covers all its children, including any it held before
   * inflate.
   */
  private static <T extends View> T required(View rootView, int id) {
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
