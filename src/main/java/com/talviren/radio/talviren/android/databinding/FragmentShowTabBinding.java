/*
 * Binds fragment_show_tab, a FrameLayout root holding a list, an empty-state text and a progress
 * bar. Both inflate overloads end in bind, which checks the three ids in order and fills the
 * binding.
 */
package com.talviren.radio.talviren.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.talviren.radio.talviren.android.R;

/**
 * View binding for R.layout.fragment_show_tab, written by hand: the root view and one field per view with an id
 * that the code reads.
 */
public final class FragmentShowTabBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Only these three views are exposed. Nothing here sets visibility, so which one shows at a time
   * is left to the caller.
   */
  public final RecyclerView recyclerView;
  public final TextView emptyView;
  public final ProgressBar progressView;

  private FragmentShowTabBinding(FrameLayout rootView, RecyclerView recyclerView, TextView emptyView, ProgressBar progressView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
    this.progressView = progressView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentShowTabBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentShowTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_show_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentShowTabBinding bind(View rootView) {
    RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recycler_view));
    }
    TextView emptyView = rootView.findViewById(R.id.empty_view);
    if (emptyView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.empty_view));
    }
    // The view with this id must be a ProgressBar or a subclass, since the generic lookup casts on
    // assignment.
    ProgressBar progressView = rootView.findViewById(R.id.progress_view);
    if (progressView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progress_view));
    }
    // The FrameLayout cast runs after all three lookups, so a changed root type surfaces only as
    // ClassCastException here.
    return new FragmentShowTabBinding((FrameLayout) rootView, recyclerView, emptyView, progressView);
  }
}
