/*
 * Turns the bookmarks layout into a typed holder for its toolbar, list and empty-state ErrorView.
 * inflate builds the view tree and then delegates to bind. bind resolves each id once and fails
 * fast if one is absent, so once an instance exists none of its fields is null.
 */
package com.talviren.radio.talviren.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.talviren.design.molecules.error.ErrorView;
import com.talviren.radio.talviren.android.R;

/**
 * View binding for R.layout.fragment_bookmarks, written by hand: the root view and one field per view with an id
 * that BookmarksFragment reads.
 */
public final class FragmentBookmarksBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Toolbar bookmarksToolbar;
  public final RecyclerView bookmarksRecyclerview;
  /**
   * An ErrorView found by the bookmarks_empty_layout id. The binding only holds the reference;
   * nothing here decides when the view is shown.
   */
  public final ErrorView bookmarksEmptyLayout;

  private FragmentBookmarksBinding(LinearLayout rootView, Toolbar bookmarksToolbar, RecyclerView bookmarksRecyclerview, ErrorView bookmarksEmptyLayout) {
    this.rootView = rootView;
    this.bookmarksToolbar = bookmarksToolbar;
    this.bookmarksRecyclerview = bookmarksRecyclerview;
    this.bookmarksEmptyLayout = bookmarksEmptyLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentBookmarksBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build the root's layout params from, so
    // layout_ attributes on the root element are not applied until the view is added to a
    // container.
    return inflate(inflater, null, false);
  }

  public static FragmentBookmarksBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bookmarks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentBookmarksBinding bind(View rootView) {
    // Each lookup searches rootView and all of its descendants. If an id appears twice, whichever
    // view the depth-first search meets first is bound.
    Toolbar bookmarksToolbar = rootView.findViewById(R.id.bookmarks_toolbar);
    if (bookmarksToolbar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bookmarks_toolbar));
    }
    RecyclerView bookmarksRecyclerview = rootView.findViewById(R.id.bookmarks_recyclerview);
    if (bookmarksRecyclerview == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bookmarks_recyclerview));
    }
    ErrorView bookmarksEmptyLayout = rootView.findViewById(R.id.bookmarks_empty_layout);
    if (bookmarksEmptyLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bookmarks_empty_layout));
    }
    // Casting rootView to LinearLayout throws ClassCastException when bind is given a view whose
    // top element is another type.
    return new FragmentBookmarksBinding((LinearLayout) rootView, bookmarksToolbar, bookmarksRecyclerview, bookmarksEmptyLayout);
  }
}
