/*
 * Binds the header_empty layout, whose root must be a ConstraintLayout, to its background image,
 * foreground image and title. HeaderBinding reaches it through bind with the view carrying the
 * empty id, while inflate serves standalone use by building the tree detached and adding it to the
 * parent only on request.
 */
package com.talviren.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.talviren.design.R;

/**
 * View binding for R.layout.header_empty, written by hand: the root view and one
 * field per view with an id.
 */
public final class HeaderEmptyBinding implements ViewBinding {
  private final View rootView;

  /**
   * The same object as rootView, kept with its ConstraintLayout type for callers that need it.
   */
  public final ConstraintLayout rootCl;
  public final ImageView background;
  public final ImageView image;
  public final TextView headerEmptyTitleTextview;

  private HeaderEmptyBinding(View rootView, ConstraintLayout rootCl, ImageView background, ImageView image, TextView headerEmptyTitleTextview) {
    this.rootView = rootView;
    this.rootCl = rootCl;
    this.background = background;
    this.image = image;
    this.headerEmptyTitleTextview = headerEmptyTitleTextview;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static HeaderEmptyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HeaderEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it supply layout params; a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.header_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HeaderEmptyBinding bind(View rootView) {
    return new HeaderEmptyBinding(rootView,
        (ConstraintLayout) rootView,
        required(rootView, R.id.background),
        required(rootView, R.id.image),
        required(rootView, R.id.header_empty_title_textview));
  }

  private static <T extends View> T required(View rootView, int id) {
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
