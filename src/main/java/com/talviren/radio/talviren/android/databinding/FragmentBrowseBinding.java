/*
 * Provides the browse screen's toolbar and RecyclerView from R.layout.fragment_browse as final
 * fields. Call inflate to create the views, or bind to wrap a view tree that already exists; both
 * return the same kind of holder.
 */
package com.talviren.radio.talviren.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.talviren.radio.talviren.android.R;

/**
 * View binding for R.layout.fragment_browse, written by hand: the root view and one field per view with an id.
 */
public final class FragmentBrowseBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Toolbar browseToolbar;
  public final RecyclerView browseRecyclerView;

  private FragmentBrowseBinding(LinearLayout rootView, Toolbar browseToolbar, RecyclerView browseRecyclerView) {
    this.rootView = rootView;
    this.browseToolbar = browseToolbar;
    this.browseRecyclerView = browseRecyclerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentBrowseBinding inflate(LayoutInflater inflater) {
    // Shortcut for the no-parent case: nothing is attached, and the caller must add the view
    // returned by getRoot to a container.
    return inflate(inflater, null, false);
  }

  public static FragmentBrowseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_browse, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentBrowseBinding bind(View rootView) {
    Toolbar browseToolbar = rootView.findViewById(R.id.browse_toolbar);
    if (browseToolbar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.browse_toolbar));
    }
    RecyclerView browseRecyclerView = rootView.findViewById(R.id.browse_recycler_view);
    if (browseRecyclerView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.browse_recycler_view));
    }
    // The toolbar is checked before the list, so if both ids are missing the exception names
    // browse_toolbar.
    return new FragmentBrowseBinding((LinearLayout) rootView, browseToolbar, browseRecyclerView);
  }
}
