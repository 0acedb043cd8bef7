/*
 * Gives the content_recommendation layout a typed holder with its LinearLayout root and one
 * toolbar. Both inflate overloads reach bind, which resolves the toolbar id once and refuses to
 * build the binding when it is missing.
 */
package com.talviren.radio.talviren.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import com.talviren.radio.talviren.android.R;

/**
 * View binding for R.layout.content_recommendation, written by hand: the root view and one field per view with an id.
 */
public final class ContentRecommendationBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Toolbar toolbar;

  private ContentRecommendationBinding(LinearLayout rootView, Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ContentRecommendationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ContentRecommendationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflation and attachment are split so that the inflated root, not parent, is returned and
    // bound.
    View root = inflater.inflate(R.layout.content_recommendation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ContentRecommendationBinding bind(View rootView) {
    // Searches the whole subtree under rootView, so the toolbar may sit at any depth, not only as
    // a direct child.
    Toolbar toolbar = rootView.findViewById(R.id.toolbar);
    if (toolbar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.toolbar));
    }
    return new ContentRecommendationBinding((LinearLayout) rootView, toolbar);
  }
}
