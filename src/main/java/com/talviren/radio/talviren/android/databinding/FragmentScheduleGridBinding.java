/*
 * Wraps the inflated fragment_schedule_grid tree and exposes its toolbar, two title texts, tab
 * strip, pager and floating button as typed final fields. Both inflate overloads end in bind, and
 * callers can also call bind on a view that is already inflated. bind is the only place the fields
 * are looked up, and the private constructor only stores them. Nothing is looked up again later,
 * so each field refers to the same view for the life of the binding.
 */
package com.talviren.radio.talviren.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.talviren.radio.talviren.android.R;

/**
 * View binding for R.layout.fragment_schedule_grid, written by hand: the root view and one field per view with an id.
 */
public final class FragmentScheduleGridBinding implements ViewBinding {
  /**
   * Typed as the layout's top-level LinearLayout, so getRoot returns that narrower type instead of
   * plain View and callers need no cast.
   */
  private final LinearLayout rootView;

  public final TextView tabScheduleSubtitle;
  public final TextView tabScheduleTitle;
  public final Toolbar scheduleGridToolbar;
  public final TabLayout tabLayout;
  public final ViewPager2 viewPager;
  public final FloatingActionButton scheduleGridSeeAllButton;

  private FragmentScheduleGridBinding(LinearLayout rootView, TextView tabScheduleSubtitle, TextView tabScheduleTitle, Toolbar scheduleGridToolbar, TabLayout tabLayout, ViewPager2 viewPager, FloatingActionButton scheduleGridSeeAllButton) {
    this.rootView = rootView;
    this.tabScheduleSubtitle = tabScheduleSubtitle;
    this.tabScheduleTitle = tabScheduleTitle;
    this.scheduleGridToolbar = scheduleGridToolbar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.scheduleGridSeeAllButton = scheduleGridSeeAllButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentScheduleGridBinding inflate(LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so the root's own
    // layout_ attributes are dropped. Use the three-argument form when the view will go into a
    // known container.
    return inflate(inflater, null, false);
  }

  public static FragmentScheduleGridBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params apply, but attaching is always false here and done
    // by hand below. That way inflate returns the layout root itself rather than the parent, and
    // bind gets the right view.
    View root = inflater.inflate(R.layout.fragment_schedule_grid, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null; a null parent ends in
      // NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentScheduleGridBinding bind(View rootView) {
    // Lookups run in declaration order and stop at the first missing id, so the exception names
    // only that one. findViewById searches the whole subtree under rootView, so these ids may sit
    // at any depth.
    TextView tabScheduleSubtitle = rootView.findViewById(R.id.tab_schedule_subtitle);
    if (tabScheduleSubtitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tab_schedule_subtitle));
    }
    TextView tabScheduleTitle = rootView.findViewById(R.id.tab_schedule_title);
    if (tabScheduleTitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tab_schedule_title));
    }
    Toolbar scheduleGridToolbar = rootView.findViewById(R.id.schedule_grid_toolbar);
    if (scheduleGridToolbar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.schedule_grid_toolbar));
    }
    TabLayout tabLayout = rootView.findViewById(R.id.tab_layout);
    if (tabLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tab_layout));
    }
    ViewPager2 viewPager = rootView.findViewById(R.id.view_pager);
    if (viewPager == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.view_pager));
    }
    FloatingActionButton scheduleGridSeeAllButton = rootView.findViewById(R.id.schedule_grid_see_all_button);
    if (scheduleGridSeeAllButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.schedule_grid_see_all_button));
    }
    // The cast runs only after every lookup has passed, so a root that is not a LinearLayout fails
    // here with ClassCastException even when all children were found.
    return new FragmentScheduleGridBinding((LinearLayout) rootView, tabScheduleSubtitle, tabScheduleTitle, scheduleGridToolbar, tabLayout, viewPager, scheduleGridSeeAllButton);
  }
}
