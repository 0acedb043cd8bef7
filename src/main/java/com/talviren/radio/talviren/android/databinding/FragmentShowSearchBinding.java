/*
 * Binds fragment_show_search: an included search toolbar with its own binding, a result list and a
 * text for no results, under a LinearLayout root. bind resolves the toolbar first and delegates
 * its inner lookups to ViewSearchToolbarBinding.bind, then finds the other two views and builds
 * the binding.
 */
package com.talviren.radio.talviren.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.talviren.radio.talviren.android.R;

/**
 * View binding for R.layout.fragment_show_search, written by hand: the root view and one field per view with an id
 * that the code reads.
 */
public final class FragmentShowSearchBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * This is a nested binding rather than a view, so the toolbar's own children are reached through
   * this object. FragmentSearchBinding uses the same search_toolbar id and nested type.
   */
  public final ViewSearchToolbarBinding searchToolbar;
  public final RecyclerView showSearchRecyclerview;
  public final TextView showSearchNoResultsLayout;

  private FragmentShowSearchBinding(LinearLayout rootView, ViewSearchToolbarBinding searchToolbar, RecyclerView showSearchRecyclerview, TextView showSearchNoResultsLayout) {
    this.rootView = rootView;
    this.searchToolbar = searchToolbar;
    this.showSearchRecyclerview = showSearchRecyclerview;
    this.showSearchNoResultsLayout = showSearchNoResultsLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentShowSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentShowSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the layout root is returned and addView below does any
    // attaching. A null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.fragment_show_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentShowSearchBinding bind(View rootView) {
    View searchToolbarView = rootView.findViewById(R.id.search_toolbar);
    if (searchToolbarView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.search_toolbar));
    }
    // The nested bind runs before the recycler and text lookups. A fault inside the toolbar's
    // subtree is therefore reported before either of those ids is checked.
    ViewSearchToolbarBinding searchToolbar = ViewSearchToolbarBinding.bind(searchToolbarView);
    RecyclerView showSearchRecyclerview = rootView.findViewById(R.id.show_search_recyclerview);
    if (showSearchRecyclerview == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.show_search_recyclerview));
    }
    TextView showSearchNoResultsLayout = rootView.findViewById(R.id.show_search_no_results_layout);
    if (showSearchNoResultsLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.show_search_no_results_layout));
    }
    // The root is cast last, so a root that is not a LinearLayout fails with ClassCastException
    // only after all lookups pass.
    return new FragmentShowSearchBinding((LinearLayout) rootView, searchToolbar, showSearchRecyclerview, showSearchNoResultsLayout);
  }
}
