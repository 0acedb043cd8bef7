/*
 * Wraps the browse_search layout, which exposes no child views here, only its FrameLayout root.
 */
package com.talviren.radio.talviren.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.talviren.radio.talviren.android.R;

/**
 * View binding for R.layout.browse_search, written by hand: the root view and one field per view with an id.
 */
public final class BrowseSearchBinding implements ViewBinding {
  private final FrameLayout rootView;


  private BrowseSearchBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static BrowseSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BrowseSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.browse_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no ids to resolve, binding cannot fail on a missing view. The only check is the cast,
   * which throws ClassCastException if rootView is not a FrameLayout, so any view of that type
   * from any layout is accepted.
   */
  public static BrowseSearchBinding bind(View rootView) {
    return new BrowseSearchBinding((FrameLayout) rootView);
  }
}
