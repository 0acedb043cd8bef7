/*
 * Finds the views of the error_view layout, whose root must be a LinearLayout, and holds them in
 * final fields for the caller. inflate builds the tree detached and adds it to the parent only
 * when asked, then hands the root to bind, which is also the entry point for a tree inflated
 * elsewhere. Any missing id stops binding with a NullPointerException that names the resource.
 */
package com.talviren.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.talviren.design.R;

/**
 * View binding for R.layout.error_view, written by hand: the root view and one field per view with an id.
 */
public final class ErrorViewBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so getRoot returns that type through a covariant override of
   * ViewBinding.getRoot.
   */
  private final LinearLayout rootView;

  public final ImageView viewErrorImageImageview;
  public final TextView viewErrorTitleTextview;
  public final TextView viewErrorMessageTextview;
  public final Button viewErrorPrimaryActionButton;
  public final Button secondaryButton;

  private ErrorViewBinding(LinearLayout rootView, ImageView viewErrorImageImageview, TextView viewErrorTitleTextview,
      TextView viewErrorMessageTextview, Button viewErrorPrimaryActionButton, Button secondaryButton) {
    this.rootView = rootView;
    this.viewErrorImageImageview = viewErrorImageImageview;
    this.viewErrorTitleTextview = viewErrorTitleTextview;
    this.viewErrorMessageTextview = viewErrorMessageTextview;
    this.viewErrorPrimaryActionButton = viewErrorPrimaryActionButton;
    this.secondaryButton = secondaryButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ErrorViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ErrorViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ErrorViewBinding bind(View rootView) {
    // Arguments evaluate left to right, so this cast runs before any lookup and throws
    // ClassCastException if the root is not a LinearLayout.
    return new ErrorViewBinding((LinearLayout) rootView,
        required(rootView, R.id.view_error_image_imageview),
        required(rootView, R.id.view_error_title_textview),
        required(rootView, R.id.view_error_message_textview),
        required(rootView, R.id.view_error_primary_action_button),
        required(rootView, R.id.secondary_button));
  }

  /**
   * T is inferred from the constructor parameter at each call, so a view of another class fails
   * with ClassCastException in bind, not here.
   */
  private static <T extends View> T required(View rootView, int id) {
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
