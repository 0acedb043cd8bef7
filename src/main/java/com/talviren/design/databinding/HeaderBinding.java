/*
 * Binds the header merge layout, whose three children are each bound by their own binding class:
 * the views with ids headline, small and empty become HeaderHeadlineBinding, HeaderSmallBinding
 * and HeaderEmptyBinding. Because the layout has no root of its own, inflate adds it straight into
 * the parent and binds the parent, so getRoot returns that parent.
 */
package com.talviren.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.talviren.design.R;

/**
 * View binding for R.layout.header (a merge layout inflated into its parent), written by hand: one
 * field per view with an id.
 */
public final class HeaderBinding implements ViewBinding {
  private final View rootView;

  public final HeaderHeadlineBinding headline;
  public final HeaderSmallBinding small;
  public final HeaderEmptyBinding empty;

  private HeaderBinding(View rootView, HeaderHeadlineBinding headline, HeaderSmallBinding small, HeaderEmptyBinding empty) {
    this.rootView = rootView;
    this.headline = headline;
    this.small = small;
    this.empty = empty;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static HeaderBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    inflater.inflate(R.layout.header, parent);
    return bind(parent);
  }

  public static HeaderBinding bind(View rootView) {
    // Each nested bind casts its view to ConstraintLayout, so all three ids must sit on
    // ConstraintLayout views.
    return new HeaderBinding(rootView,
        HeaderHeadlineBinding.bind(required(rootView, R.id.headline)),
        HeaderSmallBinding.bind(required(rootView, R.id.small)),
        HeaderEmptyBinding.bind(required(rootView, R.id.empty)));
  }

  private static <T extends View> T required(View rootView, int id) {
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
