/*
 * Binds the views of the playable topic card once, so callers reach them through typed public
 * fields instead of repeated lookups. inflate adds the layout to the given parent and then binds
 * from that parent, which also becomes the root. bind can instead be called on a view that already
 * holds the layout. Every lookup goes through required, so a missing id fails at once rather than
 * leaving a null field.
 */
package com.talviren.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.talviren.design.R;
import com.talviren.design.atoms.progressbutton.DynamicProgressCircleButton;

/**
 * View binding for R.layout.playable_topic_card (a merge layout inflated into its parent), written by hand: one
 * field per view with an id.
 */
public final class PlayableTopicCardBinding implements ViewBinding {
  /**
   * The view the ids are looked up under; after inflate it is the parent passed in, not a view of
   * the layout itself.
   */
  private final View rootView;

  public final ImageView playablePortraitImageview;
  public final TextView subtitle;
  public final TextView title;
  public final TextView cta;
  public final ProgressBar playablePortraitProgressbar;
  public final DynamicProgressCircleButton playablePortraitPlayerFab;

  private PlayableTopicCardBinding(View rootView, ImageView playablePortraitImageview, TextView subtitle, TextView title, TextView cta, ProgressBar playablePortraitProgressbar, DynamicProgressCircleButton playablePortraitPlayerFab) {
    this.rootView = rootView;
    this.playablePortraitImageview = playablePortraitImageview;
    this.subtitle = subtitle;
    this.title = title;
    this.cta = cta;
    this.playablePortraitProgressbar = playablePortraitProgressbar;
    this.playablePortraitPlayerFab = playablePortraitPlayerFab;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static PlayableTopicCardBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    inflater.inflate(R.layout.playable_topic_card, parent);
    return bind(parent);
  }

  public static PlayableTopicCardBinding bind(View rootView) {
    return new PlayableTopicCardBinding(rootView,
        required(rootView, R.id.playable_portrait_imageview),
        required(rootView, R.id.subtitle),
        required(rootView, R.id.title),
        required(rootView, R.id.cta),
        required(rootView, R.id.playable_portrait_progressbar),
        required(rootView, R.id.playable_portrait_player_fab));
  }

  /**
   * Searches the whole subtree of rootView; T is inferred from the constructor parameter it fills,
   * so a view of another type fails with a ClassCastException inside bind.
   */
  private static <T extends View> T required(View rootView, int id) {
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
