/*
 * Binds the header_small layout, whose root must be a ConstraintLayout, to its background, title,
 * a CardView around the cover and the cover image. HeaderBinding binds it from the view carrying
 * the small id; inflate is for standalone use and attaches to the parent only on request.
 */
package com.talviren.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.talviren.design.R;

/**
 * View binding for R.layout.header_small, written by hand: the root view and one
 * field per view with an id.
 */
public final class HeaderSmallBinding implements ViewBinding {
  private final View rootView;

  /**
   * Same object as rootView, typed as ConstraintLayout through the cast in bind.
   */
  public final ConstraintLayout rootCl;
  public final ImageView headerSmallBackground;
  public final TextView headerSmallTitleTextview;
  /**
   * Typed as androidx CardView, so the layout must use that class or a subclass for this id, or
   * bind throws ClassCastException.
   */
  public final CardView headerSmallSquareCoverCardview;
  public final ImageView coverImage;

  private HeaderSmallBinding(View rootView, ConstraintLayout rootCl, ImageView headerSmallBackground, TextView headerSmallTitleTextview, CardView headerSmallSquareCoverCardview, ImageView coverImage) {
    this.rootView = rootView;
    this.rootCl = rootCl;
    this.headerSmallBackground = headerSmallBackground;
    this.headerSmallTitleTextview = headerSmallTitleTextview;
    this.headerSmallSquareCoverCardview = headerSmallSquareCoverCardview;
    this.coverImage = coverImage;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static HeaderSmallBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent is optional unless attachToParent is true; the root is never attached during
   * inflation itself.
   */
  public static HeaderSmallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HeaderSmallBinding bind(View rootView) {
    return new HeaderSmallBinding(rootView,
        (ConstraintLayout) rootView,
        required(rootView, R.id.header_small_background),
        required(rootView, R.id.header_small_title_textview),
        required(rootView, R.id.header_small_square_cover_cardview),
        required(rootView, R.id.cover_image));
  }

  /**
   * The exception message uses the id's full resource name, in the form package:id/cover_image.
   */
  private static <T extends View> T required(View rootView, int id) {
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
