/*
 * Gives typed access to the downloaded-podcasts layout: a main toolbar, a second toolbar named for
 * action mode, a CoordinatorLayout, the list and a no-results ErrorView. inflate creates the tree
 * under an optional parent and hands it to bind. bind looks up the five ids in order and throws on
 * the first one missing.
 */
package com.talviren.radio.talviren.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.talviren.design.molecules.error.ErrorView;
import com.talviren.radio.talviren.android.R;

/**
 * View binding for R.layout.fragment_download_podcasts, written by hand: the root view and one field per view with an id
 * that the code reads.
 */
public final class FragmentDownloadPodcastsBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * downloadPodcastsToolbar and actionModeDownloadPodcastsToolbar have the same type, so the
   * constructor and the call at the end of bind must keep them in this order. Swapping the two
   * arguments would still compile and would bind each field to the other view.
   */
  public final Toolbar downloadPodcastsToolbar;
  public final Toolbar actionModeDownloadPodcastsToolbar;
  public final CoordinatorLayout downloadPodcastsCoordinatorlayout;
  public final RecyclerView downloadPodcastsRecyclerview;
  public final ErrorView downloadPodcastsNoResultsLayout;

  /**
   * Private, so instances come only from bind, which never passes a null argument.
   */
  private FragmentDownloadPodcastsBinding(LinearLayout rootView, Toolbar downloadPodcastsToolbar, Toolbar actionModeDownloadPodcastsToolbar, CoordinatorLayout downloadPodcastsCoordinatorlayout, RecyclerView downloadPodcastsRecyclerview, ErrorView downloadPodcastsNoResultsLayout) {
    this.rootView = rootView;
    this.downloadPodcastsToolbar = downloadPodcastsToolbar;
    this.actionModeDownloadPodcastsToolbar = actionModeDownloadPodcastsToolbar;
    this.downloadPodcastsCoordinatorlayout = downloadPodcastsCoordinatorlayout;
    this.downloadPodcastsRecyclerview = downloadPodcastsRecyclerview;
    this.downloadPodcastsNoResultsLayout = downloadPodcastsNoResultsLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentDownloadPodcastsBinding inflate(LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root gets no parent layout params and is
    // not attached.
    return inflate(inflater, null, false);
  }

  public static FragmentDownloadPodcastsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_download_podcasts, parent, false);
    if (attachToParent) {
      // Runs after inflation with attachToRoot false, so the root is added exactly once and only
      // on request.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentDownloadPodcastsBinding bind(View rootView) {
    Toolbar downloadPodcastsToolbar = rootView.findViewById(R.id.download_podcasts_toolbar);
    if (downloadPodcastsToolbar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.download_podcasts_toolbar));
    }
    // This toolbar is as required as the main one. No field in this class is optional, so a layout
    // without it cannot be bound at all.
    Toolbar actionModeDownloadPodcastsToolbar = rootView.findViewById(R.id.action_mode_download_podcasts_toolbar);
    if (actionModeDownloadPodcastsToolbar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.action_mode_download_podcasts_toolbar));
    }
    CoordinatorLayout downloadPodcastsCoordinatorlayout = rootView.findViewById(R.id.download_podcasts_coordinatorlayout);
    if (downloadPodcastsCoordinatorlayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.download_podcasts_coordinatorlayout));
    }
    RecyclerView downloadPodcastsRecyclerview = rootView.findViewById(R.id.download_podcasts_recyclerview);
    if (downloadPodcastsRecyclerview == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.download_podcasts_recyclerview));
    }
    ErrorView downloadPodcastsNoResultsLayout = rootView.findViewById(R.id.download_podcasts_no_results_layout);
    if (downloadPodcastsNoResultsLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.download_podcasts_no_results_layout));
    }
    // The root is cast to LinearLayout only after all five lookups succeed.
    return new FragmentDownloadPodcastsBinding((LinearLayout) rootView, downloadPodcastsToolbar, actionModeDownloadPodcastsToolbar, downloadPodcastsCoordinatorlayout, downloadPodcastsRecyclerview, downloadPodcastsNoResultsLayout);
  }
}
