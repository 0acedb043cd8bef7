/*
 * Wraps the category-shows screen: a LinearLayout root holding a coordinator layout with a
 * collapsing toolbar, a header image, a toolbar, a content list, a progress bar and an error view.
 * inflate creates the tree and passes it to bind. bind resolves all seven ids in declaration order
 * and builds the instance only after every one is found, so a partly bound object never exists.
 * The root is the only view reached by a cast rather than by id.
 */
package com.talviren.radio.talviren.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.talviren.design.molecules.error.ErrorView;
import com.talviren.radio.talviren.android.R;

/**
 * View binding for R.layout.fragment_category_shows, written by hand: the root view and one field per view with an id
 * that CategoryShowsFragment reads.
 */
public final class FragmentCategoryShowsBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, and getRoot returns it as that type, so callers can use LinearLayout
   * members without casting.
   */
  private final LinearLayout rootView;

  /**
   * A descendant found by category_shows_coordinatorlayout. After a successful bind it is always a
   * different object from rootView, because one view cannot be both a CoordinatorLayout and a
   * LinearLayout.
   */
  public final CoordinatorLayout categoryShowsCoordinatorlayout;
  public final CollapsingToolbarLayout collapsingToolbar;
  public final ImageView headerImageView;
  public final Toolbar categoryShowsToolbar;
  public final RecyclerView categoryShowsContentRecyclerview;
  public final ProgressBar categoryShowsLoadingProgressbar;
  public final ErrorView categoryShowsErrorLayout;

  private FragmentCategoryShowsBinding(LinearLayout rootView, CoordinatorLayout categoryShowsCoordinatorlayout, CollapsingToolbarLayout collapsingToolbar, ImageView headerImageView, Toolbar categoryShowsToolbar, RecyclerView categoryShowsContentRecyclerview, ProgressBar categoryShowsLoadingProgressbar, ErrorView categoryShowsErrorLayout) {
    this.rootView = rootView;
    this.categoryShowsCoordinatorlayout = categoryShowsCoordinatorlayout;
    this.collapsingToolbar = collapsingToolbar;
    this.headerImageView = headerImageView;
    this.categoryShowsToolbar = categoryShowsToolbar;
    this.categoryShowsContentRecyclerview = categoryShowsContentRecyclerview;
    this.categoryShowsLoadingProgressbar = categoryShowsLoadingProgressbar;
    this.categoryShowsErrorLayout = categoryShowsErrorLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentCategoryShowsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentCategoryShowsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params at inflate time; the boolean alone decides whether the
    // root is added. The add happens before bind, so if bind then throws, the inflated view is
    // already inside parent.
    View root = inflater.inflate(R.layout.fragment_category_shows, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCategoryShowsBinding bind(View rootView) {
    // Each lookup has its own null check. The message uses getResourceName, which gives the id in
    // package:type/name form rather than as a bare number.
    CoordinatorLayout categoryShowsCoordinatorlayout = rootView.findViewById(R.id.category_shows_coordinatorlayout);
    if (categoryShowsCoordinatorlayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.category_shows_coordinatorlayout));
    }
    CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(R.id.collapsing_toolbar);
    if (collapsingToolbar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.collapsing_toolbar));
    }
    ImageView headerImageView = rootView.findViewById(R.id.header_image_view);
    if (headerImageView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.header_image_view));
    }
    Toolbar categoryShowsToolbar = rootView.findViewById(R.id.category_shows_toolbar);
    if (categoryShowsToolbar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.category_shows_toolbar));
    }
    RecyclerView categoryShowsContentRecyclerview = rootView.findViewById(R.id.category_shows_content_recyclerview);
    if (categoryShowsContentRecyclerview == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.category_shows_content_recyclerview));
    }
    ProgressBar categoryShowsLoadingProgressbar = rootView.findViewById(R.id.category_shows_loading_progressbar);
    if (categoryShowsLoadingProgressbar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.category_shows_loading_progressbar));
    }
    ErrorView categoryShowsErrorLayout = rootView.findViewById(R.id.category_shows_error_layout);
    if (categoryShowsErrorLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.category_shows_error_layout));
    }
    // This is the only place the root is cast. A root of another type throws ClassCastException,
    // and only after all seven ids have already been found.
    return new FragmentCategoryShowsBinding((LinearLayout) rootView, categoryShowsCoordinatorlayout, collapsingToolbar, headerImageView, categoryShowsToolbar, categoryShowsContentRecyclerview, categoryShowsLoadingProgressbar, categoryShowsErrorLayout);
  }
}
