/*
 * Binds the search layout: a FrameLayout root holding one CardView, found by id. inflate inflates
 * the tree, adds it to parent when asked, and passes the root to bind. bind throws a
 * NullPointerException naming the id when the card is absent.
 */
package com.talviren.radio.talviren.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import com.talviren.radio.talviren.android.R;

/**
 * View binding for R.layout.view_search, written by hand: the root view and one field per view with an id.
 */
public final class ViewSearchBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final CardView searchCardview;

  private ViewSearchBinding(FrameLayout rootView, CardView searchCardview) {
    this.rootView = rootView;
    this.searchCardview = searchCardview;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ViewSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached and attached only below, so parent only lends layout params
    // here.
    View root = inflater.inflate(R.layout.view_search, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewSearchBinding bind(View rootView) {
    CardView searchCardview = rootView.findViewById(R.id.search_cardview);
    if (searchCardview == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.search_cardview));
    }
    // The layout's root must be a FrameLayout, or this cast throws ClassCastException.
    return new ViewSearchBinding((FrameLayout) rootView, searchCardview);
  }
}
