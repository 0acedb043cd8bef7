/*
 * Binds the activity_locale_select layout to typed fields for its toolbar and its RecyclerView,
 * and returns the LinearLayout root from getRoot. The fields are final and set once in the private
 * constructor, which bind calls only after every lookup has succeeded.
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
 * View binding for R.layout.activity_locale_select, written by hand: the root view and one field per view with an id.
 */
public final class ActivityLocaleSelectBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Toolbar toolbar;
  public final RecyclerView recyclerView;

  private ActivityLocaleSelectBinding(LinearLayout rootView, Toolbar toolbar, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent with attachToParent false. The result is a detached tree that
   * the caller must add to a hierarchy itself.
   */
  public static ActivityLocaleSelectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLocaleSelectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_locale_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLocaleSelectBinding bind(View rootView) {
    Toolbar toolbar = rootView.findViewById(R.id.toolbar);
    if (toolbar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.toolbar));
    }
    RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recycler_view));
    }
    // A root that is not a LinearLayout fails here with ClassCastException, after all id checks
    // have passed.
    return new ActivityLocaleSelectBinding((LinearLayout) rootView, toolbar, recyclerView);
  }
}
