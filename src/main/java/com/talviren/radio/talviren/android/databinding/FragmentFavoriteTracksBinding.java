/*
 * Binds the favourite-tracks layout, which mixes classic views with a ComposeView, so Compose
 * content sits in the same tree as the RecyclerView, the progress bar and the empty-state
 * ErrorView. bind finds six children by id in the order the fields are declared and throws a
 * NullPointerException naming the first one absent. It casts the root to LinearLayout last.
 * inflate only creates the tree, optionally attaches it, and defers to bind.
 */
package com.talviren.radio.talviren.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.talviren.design.molecules.error.ErrorView;
import com.talviren.radio.talviren.android.R;

/**
 * View binding for R.layout.fragment_favorite_tracks, written by hand: the root view and one field per view with an id
 * that FavoriteTracksFragment reads.
 */
public final class FragmentFavoriteTracksBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final CoordinatorLayout favouriteTracksCoordinatorlayout;
  public final Toolbar favouriteTracksToolbar;
  /**
   * The ComposeView is only located here; no content is set on it, so it renders nothing until a
   * caller sets its content.
   */
  public final ComposeView favouriteTracksSyncCard;
  public final RecyclerView favouriteTracksRecyclerview;
  /**
   * A ProgressBar bound by favourite_tracks_loading. The binding keeps no visibility state, so
   * callers switch between it, the list and the empty layout themselves.
   */
  public final ProgressBar favouriteTracksLoading;
  public final ErrorView favouriteTracksEmptyLayout;

  private FragmentFavoriteTracksBinding(LinearLayout rootView, CoordinatorLayout favouriteTracksCoordinatorlayout, Toolbar favouriteTracksToolbar, ComposeView favouriteTracksSyncCard, RecyclerView favouriteTracksRecyclerview, ProgressBar favouriteTracksLoading, ErrorView favouriteTracksEmptyLayout) {
    this.rootView = rootView;
    this.favouriteTracksCoordinatorlayout = favouriteTracksCoordinatorlayout;
    this.favouriteTracksToolbar = favouriteTracksToolbar;
    this.favouriteTracksSyncCard = favouriteTracksSyncCard;
    this.favouriteTracksRecyclerview = favouriteTracksRecyclerview;
    this.favouriteTracksLoading = favouriteTracksLoading;
    this.favouriteTracksEmptyLayout = favouriteTracksEmptyLayout;
  }

  @Override
  public LinearLayout getRoot() {
    // Returns the object bind cast from its argument, so getRoot() is the very view that was
    // passed to bind.
    return rootView;
  }

  public static FragmentFavoriteTracksBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentFavoriteTracksBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false because with true the inflater would return parent instead of
    // the new view, and bind would then search and cast the parent.
    View root = inflater.inflate(R.layout.fragment_favorite_tracks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentFavoriteTracksBinding bind(View rootView) {
    CoordinatorLayout favouriteTracksCoordinatorlayout = rootView.findViewById(R.id.favourite_tracks_coordinatorlayout);
    if (favouriteTracksCoordinatorlayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.favourite_tracks_coordinatorlayout));
    }
    Toolbar favouriteTracksToolbar = rootView.findViewById(R.id.favourite_tracks_toolbar);
    if (favouriteTracksToolbar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.favourite_tracks_toolbar));
    }
    // A missing sync card fails the whole bind like any other id, because every field is required.
    ComposeView favouriteTracksSyncCard = rootView.findViewById(R.id.favourite_tracks_sync_card);
    if (favouriteTracksSyncCard == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.favourite_tracks_sync_card));
    }
    RecyclerView favouriteTracksRecyclerview = rootView.findViewById(R.id.favourite_tracks_recyclerview);
    if (favouriteTracksRecyclerview == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.favourite_tracks_recyclerview));
    }
    ProgressBar favouriteTracksLoading = rootView.findViewById(R.id.favourite_tracks_loading);
    if (favouriteTracksLoading == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.favourite_tracks_loading));
    }
    ErrorView favouriteTracksEmptyLayout = rootView.findViewById(R.id.favourite_tracks_empty_layout);
    if (favouriteTracksEmptyLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.favourite_tracks_empty_layout));
    }
    // The seven arguments are passed by position, but each has a distinct, unrelated type, so a
    // mix-up here would not compile.
    return new FragmentFavoriteTracksBinding((LinearLayout) rootView, favouriteTracksCoordinatorlayout, favouriteTracksToolbar, favouriteTracksSyncCard, favouriteTracksRecyclerview, favouriteTracksLoading, favouriteTracksEmptyLayout);
  }
}
