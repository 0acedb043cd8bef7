/*
 * Provides typed handles to the new-releases layout: a toolbar, a list, a progress bar and two
 * separate ErrorViews, one for errors and one for an empty list. inflate produces the tree and
 * bind resolves the five ids. After construction every field points at a live view of the expected
 * type.
 */
package com.talviren.radio.talviren.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.talviren.design.molecules.error.ErrorView;
import com.talviren.radio.talviren.android.R;

/**
 * View binding for R.layout.fragment_new_releases, written by hand: the root view and one field per view with an id
 * that NewReleasesFragment reads.
 */
public final class FragmentNewReleasesBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Toolbar newReleasesToolbar;
  public final RecyclerView newReleasesDiffusions;
  public final ProgressBar newReleasesLoadingProgressbar;
  /**
   * newReleasesErrorLayout and newReleasesDiffusionsEmptyLayout share the ErrorView type, so their
   * order in the constructor must match their order in the call at the end of bind. Reversed, the
   * code would still compile, but each field would point at the other view.
   */
  public final ErrorView newReleasesErrorLayout;
  public final ErrorView newReleasesDiffusionsEmptyLayout;

  private FragmentNewReleasesBinding(LinearLayout rootView, Toolbar newReleasesToolbar, RecyclerView newReleasesDiffusions, ProgressBar newReleasesLoadingProgressbar, ErrorView newReleasesErrorLayout, ErrorView newReleasesDiffusionsEmptyLayout) {
    this.rootView = rootView;
    this.newReleasesToolbar = newReleasesToolbar;
    this.newReleasesDiffusions = newReleasesDiffusions;
    this.newReleasesLoadingProgressbar = newReleasesLoadingProgressbar;
    this.newReleasesErrorLayout = newReleasesErrorLayout;
    this.newReleasesDiffusionsEmptyLayout = newReleasesDiffusionsEmptyLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentNewReleasesBinding inflate(LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's layout params from, so layout_
    // attributes on the root element are dropped until the view is added to a container.
    return inflate(inflater, null, false);
  }

  public static FragmentNewReleasesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_new_releases, parent, false);
    if (attachToParent) {
      // Adds the inflated root to parent before any id lookup. If bind then throws, the view stays
      // attached.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentNewReleasesBinding bind(View rootView) {
    Toolbar newReleasesToolbar = rootView.findViewById(R.id.new_releases_toolbar);
    if (newReleasesToolbar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.new_releases_toolbar));
    }
    RecyclerView newReleasesDiffusions = rootView.findViewById(R.id.new_releases_diffusions);
    if (newReleasesDiffusions == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.new_releases_diffusions));
    }
    ProgressBar newReleasesLoadingProgressbar = rootView.findViewById(R.id.new_releases_loading_progressbar);
    if (newReleasesLoadingProgressbar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.new_releases_loading_progressbar));
    }
    // Found by new_releases_error_layout. If a layout reused that id elsewhere, the view bound
    // would be whichever one the depth-first search reaches first.
    ErrorView newReleasesErrorLayout = rootView.findViewById(R.id.new_releases_error_layout);
    if (newReleasesErrorLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.new_releases_error_layout));
    }
    ErrorView newReleasesDiffusionsEmptyLayout = rootView.findViewById(R.id.new_releases_diffusions_empty_layout);
    if (newReleasesDiffusionsEmptyLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.new_releases_diffusions_empty_layout));
    }
    // The root cast comes last; a root that is not a LinearLayout throws ClassCastException.
    return new FragmentNewReleasesBinding((LinearLayout) rootView, newReleasesToolbar, newReleasesDiffusions, newReleasesLoadingProgressbar, newReleasesErrorLayout, newReleasesDiffusionsEmptyLayout);
  }
}
