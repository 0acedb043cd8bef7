/*
 * Gives typed access to the activity_contact layout: a toolbar and a FrameLayout content area
 * under a LinearLayout root. Callers either inflate a fresh tree or hand an existing one to bind.
 * Both paths give the same fields, each checked non-null before the constructor runs.
 */
package com.talviren.radio.talviren.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import com.talviren.radio.talviren.android.R;

/**
 * View binding for R.layout.activity_contact, written by hand: the root view and one field per view with an id.
 */
public final class ActivityContactBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Toolbar toolbar;
  /**
   * Found by id only; bind does not check what, if anything, is inside this container.
   */
  public final FrameLayout activityContactContent;

  private ActivityContactBinding(LinearLayout rootView, Toolbar toolbar, FrameLayout activityContactContent) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.activityContactContent = activityContactContent;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityContactBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityContactBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately through addView so that the value kept is the inflated root.
    // When the inflater attaches the view itself, it returns parent instead.
    View root = inflater.inflate(R.layout.activity_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityContactBinding bind(View rootView) {
    Toolbar toolbar = rootView.findViewById(R.id.toolbar);
    if (toolbar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.toolbar));
    }
    FrameLayout activityContactContent = rootView.findViewById(R.id.activity_contact_content);
    if (activityContactContent == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.activity_contact_content));
    }
    return new ActivityContactBinding((LinearLayout) rootView, toolbar, activityContactContent);
  }
}
