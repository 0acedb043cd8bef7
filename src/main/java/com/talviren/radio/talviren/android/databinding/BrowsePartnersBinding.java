/*
 * Exposes the browse_partners layout as its FrameLayout root plus one RecyclerView. bind is the
 * shared end point of both inflate paths. It throws a NullPointerException naming the resource
 * when the list id is missing, so a binding always carries its list view.
 */
package com.talviren.radio.talviren.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.talviren.radio.talviren.android.R;

/**
 * View binding for R.layout.browse_partners, written by hand: the root view and one field per view with an id.
 */
public final class BrowsePartnersBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Found by id only; this class attaches no adapter or layout manager.
   */
  public final RecyclerView browsePartnersRecyclerview;

  private BrowsePartnersBinding(FrameLayout rootView, RecyclerView browsePartnersRecyclerview) {
    this.rootView = rootView;
    this.browsePartnersRecyclerview = browsePartnersRecyclerview;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static BrowsePartnersBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BrowsePartnersBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null; otherwise addView throws
    // NullPointerException after inflation.
    View root = inflater.inflate(R.layout.browse_partners, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BrowsePartnersBinding bind(View rootView) {
    RecyclerView browsePartnersRecyclerview = rootView.findViewById(R.id.browse_partners_recyclerview);
    if (browsePartnersRecyclerview == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.browse_partners_recyclerview));
    }
    return new BrowsePartnersBinding((FrameLayout) rootView, browsePartnersRecyclerview);
  }
}
