/*
 * Binds the fragment_alphabetical_shows layout to typed fields: an AppBarLayout, a toolbar, a
 * TabLayout and a ViewPager2 under a LinearLayout root. Either inflate overload inflates the tree
 * detached, optionally adds it to a parent, then calls bind. bind resolves the four ids in
 * declaration order and throws NullPointerException with the readable resource name at the first
 * one missing. The binding holds only final view references and no adapters or listeners, so
 * whoever holds the binding must link the tabs to the pager.
 */
package com.talviren.radio.talviren.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.talviren.radio.talviren.android.R;

/**
 * View binding for R.layout.fragment_alphabetical_shows, written by hand: the root view and one field per view with
 * an id that AlphabeticalShowsFragment reads.
 */
public final class FragmentAlphabeticalShowsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppBarLayout alphabeticalShowsAppbarlayout;
  public final Toolbar alphabeticalShowsToolbar;
  /**
   * The lookup succeeds only if the view with this id is a TabLayout or a subclass; any other type
   * throws ClassCastException on assignment in bind.
   */
  public final TabLayout alphabeticalShowsTabLayout;
  public final ViewPager2 alphabeticalShowsViewPager;

  private FragmentAlphabeticalShowsBinding(LinearLayout rootView, AppBarLayout alphabeticalShowsAppbarlayout,
      Toolbar alphabeticalShowsToolbar, TabLayout alphabeticalShowsTabLayout, ViewPager2 alphabeticalShowsViewPager) {
    this.rootView = rootView;
    this.alphabeticalShowsAppbarlayout = alphabeticalShowsAppbarlayout;
    this.alphabeticalShowsToolbar = alphabeticalShowsToolbar;
    this.alphabeticalShowsTabLayout = alphabeticalShowsTabLayout;
    this.alphabeticalShowsViewPager = alphabeticalShowsViewPager;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached tree: null parent and no attachment.
   */
  public static FragmentAlphabeticalShowsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentAlphabeticalShowsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params derived from parent, while still
    // returning the root, not parent, for bind.
    View root = inflater.inflate(R.layout.fragment_alphabetical_shows, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAlphabeticalShowsBinding bind(View rootView) {
    AppBarLayout alphabeticalShowsAppbarlayout = rootView.findViewById(R.id.alphabetical_shows_appbarlayout);
    if (alphabeticalShowsAppbarlayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.alphabetical_shows_appbarlayout));
    }
    Toolbar alphabeticalShowsToolbar = rootView.findViewById(R.id.alphabetical_shows_toolbar);
    if (alphabeticalShowsToolbar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.alphabetical_shows_toolbar));
    }
    TabLayout alphabeticalShowsTabLayout = rootView.findViewById(R.id.alphabetical_shows_tab_layout);
    if (alphabeticalShowsTabLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.alphabetical_shows_tab_layout));
    }
    ViewPager2 alphabeticalShowsViewPager = rootView.findViewById(R.id.alphabetical_shows_view_pager);
    if (alphabeticalShowsViewPager == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.alphabetical_shows_view_pager));
    }
    // Cast last, after every id check; a root that is not a LinearLayout fails here with
    // ClassCastException.
    return new FragmentAlphabeticalShowsBinding((LinearLayout) rootView, alphabeticalShowsAppbarlayout, alphabeticalShowsToolbar,
        alphabeticalShowsTabLayout, alphabeticalShowsViewPager);
  }
}
