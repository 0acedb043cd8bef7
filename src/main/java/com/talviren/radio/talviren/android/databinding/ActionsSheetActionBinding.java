/*
 * Turns the actions_sheet_action layout into a typed holder of its root LinearLayout plus its icon
 * and label views. Both inflate overloads end in bind, the only place ids are resolved, so a
 * binding exists only when every required view was found.
 */
package com.talviren.radio.talviren.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.talviren.radio.talviren.android.R;

/**
 * View binding for R.layout.actions_sheet_action, written by hand: the root view and one field per view with an id.
 */
public final class ActionsSheetActionBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView icon;
  public final TextView label;

  private ActionsSheetActionBinding(LinearLayout rootView, ImageView icon, TextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActionsSheetActionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActionsSheetActionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root rather than parent. Parent only
    // supplies layout params here, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.actions_sheet_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActionsSheetActionBinding bind(View rootView) {
    // findViewById checks rootView itself and then searches its descendants.
    ImageView icon = rootView.findViewById(R.id.icon);
    if (icon == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.icon));
    }
    TextView label = rootView.findViewById(R.id.label);
    if (label == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.label));
    }
    // Throws ClassCastException if the root is not a LinearLayout.
    return new ActionsSheetActionBinding((LinearLayout) rootView, icon, label);
  }
}
