package com.talviren.radio.talviren.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.talviren.radio.talviren.android.R;

/**
 * View binding for R.layout.fragment_alphabetical_shows_tab, written by hand: the root view and one field per view
 * with an id that AlphabeticalShowsTabFragment reads.
 */
public final class FragmentAlphabeticalShowsTabBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final CoordinatorLayout alphabeticalShowsTabCoordinatorlayout;
  public final RecyclerView recyclerView;
  public final FrameLayout loadingView;
  public final ProgressBar shimmerLayout;

  private FragmentAlphabeticalShowsTabBinding(CoordinatorLayout rootView, CoordinatorLayout alphabeticalShowsTabCoordinatorlayout,
      RecyclerView recyclerView, FrameLayout loadingView, ProgressBar shimmerLayout) {
    this.rootView = rootView;
    this.alphabeticalShowsTabCoordinatorlayout = alphabeticalShowsTabCoordinatorlayout;
    this.recyclerView = recyclerView;
    this.loadingView = loadingView;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static FragmentAlphabeticalShowsTabBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentAlphabeticalShowsTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_alphabetical_shows_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAlphabeticalShowsTabBinding bind(View rootView) {
    RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recycler_view));
    }
    FrameLayout loadingView = rootView.findViewById(R.id.loading_view);
    if (loadingView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loading_view));
    }
    ProgressBar shimmerLayout = rootView.findViewById(R.id.shimmer_layout);
    if (shimmerLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.shimmer_layout));
    }
    CoordinatorLayout alphabeticalShowsTabCoordinatorlayout = (CoordinatorLayout) rootView;
    return new FragmentAlphabeticalShowsTabBinding((CoordinatorLayout) rootView, alphabeticalShowsTabCoordinatorlayout, recyclerView,
        loadingView, shimmerLayout);
  }
}
