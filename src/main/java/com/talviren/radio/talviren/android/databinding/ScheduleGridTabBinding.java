/*
 * Exposes the title and subtitle text views of a schedule_grid_tab tree, which bind looks up and
 * checks for presence before the object is built.
 */
package com.talviren.radio.talviren.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.talviren.radio.talviren.android.R;

/**
 * View binding for R.layout.schedule_grid_tab, written by hand: the root view and one field per view with an id.
 */
public final class ScheduleGridTabBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Both fields are set only through bind, so neither is ever null on a returned instance.
   */
  public final TextView titleView;
  public final TextView subtitleView;

  private ScheduleGridTabBinding(LinearLayout rootView, TextView titleView, TextView subtitleView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ScheduleGridTabBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ScheduleGridTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is this tab's own root; addView below attaches
    // it when asked.
    View root = inflater.inflate(R.layout.schedule_grid_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ScheduleGridTabBinding bind(View rootView) {
    // titleView is checked before subtitleView, so with both absent the message names title_view.
    TextView titleView = rootView.findViewById(R.id.title_view);
    if (titleView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title_view));
    }
    TextView subtitleView = rootView.findViewById(R.id.subtitle_view);
    if (subtitleView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.subtitle_view));
    }
    // Throws ClassCastException if the root is not a LinearLayout.
    return new ScheduleGridTabBinding((LinearLayout) rootView, titleView, subtitleView);
  }
}
