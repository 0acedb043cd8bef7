/*
 * Gives typed access to the footer's single button. inflate adds the footer layout to the parent
 * and binds from that parent, which getRoot then returns. bind works on any view that already
 * holds the layout, and throws if the button's id is absent.
 */
package com.talviren.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.viewbinding.ViewBinding;
import com.talviren.design.R;

/**
 * View binding for R.layout.section_footer (a merge layout inflated into its parent), written by hand: one
 * field per view with an id.
 */
public final class SectionFooterBinding implements ViewBinding {
  private final View rootView;

  public final Button moduleFooterButton;

  private SectionFooterBinding(View rootView, Button moduleFooterButton) {
    this.rootView = rootView;
    this.moduleFooterButton = moduleFooterButton;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static SectionFooterBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    inflater.inflate(R.layout.section_footer, parent);
    return bind(parent);
  }

  public static SectionFooterBinding bind(View rootView) {
    return new SectionFooterBinding(rootView,
        required(rootView, R.id.module_footer_button));
  }

  /**
   * The exception names the missing id by its resource name, so a failing layout points straight
   * to the view at fault.
   */
  private static <T extends View> T required(View rootView, int id) {
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
