/*
 * Gives typed access to a section header action's button and icon. inflate attaches the layout to
 * the parent and then binds from the parent, so getRoot returns the parent rather than a view of
 * the layout. Both lookups go through required in the order of the constructor's parameters, and
 * the first absent id throws before any binding is made.
 */
package com.talviren.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import com.talviren.design.R;

/**
 * View binding for R.layout.section_header_action (a merge layout inflated into its parent), written by hand: one
 * field per view with an id.
 */
public final class SectionHeaderActionBinding implements ViewBinding {
  private final View rootView;

  public final Button sliderActionTitleButton;
  public final ImageView sliderActionTitleIcon;

  private SectionHeaderActionBinding(View rootView, Button sliderActionTitleButton, ImageView sliderActionTitleIcon) {
    this.rootView = rootView;
    this.sliderActionTitleButton = sliderActionTitleButton;
    this.sliderActionTitleIcon = sliderActionTitleIcon;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static SectionHeaderActionBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    inflater.inflate(R.layout.section_header_action, parent);
    return bind(parent);
  }

  public static SectionHeaderActionBinding bind(View rootView) {
    return new SectionHeaderActionBinding(rootView,
        required(rootView, R.id.slider_action_title_button),
        required(rootView, R.id.slider_action_title_icon));
  }

  /**
   * findViewById searches rootView and all its descendants; T comes from the parameter it fills,
   * here Button or ImageView.
   */
  private static <T extends View> T required(View rootView, int id) {
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
