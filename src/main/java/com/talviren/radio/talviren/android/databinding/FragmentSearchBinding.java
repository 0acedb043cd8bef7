/*
 * Binds the fragment_search tree: a coordinator root holding a result list, a plain text for no
 * results, an error view for lost connectivity, and an included toolbar with its own binding. bind
 * finds each view and hands the toolbar's subtree to ViewSearchToolbarBinding.bind. It then passes
 * the finished pieces to the private constructor. The inflate overloads only produce the root and
 * then call bind.
 */
package com.talviren.radio.talviren.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.talviren.design.molecules.error.ErrorView;
import com.talviren.radio.talviren.android.R;

/**
 * View binding for R.layout.fragment_search, written by hand: the root view and one field per view with an id
 * that the code reads.
 */
public final class FragmentSearchBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  /**
   * This field is not looked up by id. The constructor stores the root here, so it and getRoot
   * return the same CoordinatorLayout object.
   */
  public final CoordinatorLayout searchCoordinatorlayout;
  public final RecyclerView searchContentRecyclerview;
  public final TextView searchNoResultsLayout;
  public final ErrorView searchNoConnectivityLayout;
  public final ViewSearchToolbarBinding searchToolbar;

  private FragmentSearchBinding(CoordinatorLayout rootView, RecyclerView searchContentRecyclerview, TextView searchNoResultsLayout, ErrorView searchNoConnectivityLayout, ViewSearchToolbarBinding searchToolbar) {
    this.rootView = rootView;
    this.searchCoordinatorlayout = rootView;
    this.searchContentRecyclerview = searchContentRecyclerview;
    this.searchNoResultsLayout = searchNoResultsLayout;
    this.searchNoConnectivityLayout = searchNoConnectivityLayout;
    this.searchToolbar = searchToolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static FragmentSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the returned view is the layout root, and attaching is done by
    // addView below. If attachToParent is true and parent is null, that call throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSearchBinding bind(View rootView) {
    RecyclerView searchContentRecyclerview = rootView.findViewById(R.id.search_content_recyclerview);
    if (searchContentRecyclerview == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.search_content_recyclerview));
    }
    TextView searchNoResultsLayout = rootView.findViewById(R.id.search_no_results_layout);
    if (searchNoResultsLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.search_no_results_layout));
    }
    ErrorView searchNoConnectivityLayout = rootView.findViewById(R.id.search_no_connectivity_layout);
    if (searchNoConnectivityLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.search_no_connectivity_layout));
    }
    // The include is fetched as a plain View because its type comes from the nested layout. Only
    // after the null check is it passed to the nested binding, which does its own lookups inside
    // that subtree.
    View searchToolbarView = rootView.findViewById(R.id.search_toolbar);
    if (searchToolbarView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.search_toolbar));
    }
    ViewSearchToolbarBinding searchToolbar = ViewSearchToolbarBinding.bind(searchToolbarView);
    // The root cast comes last, so a missing child id is reported before a wrong root type would
    // raise ClassCastException.
    return new FragmentSearchBinding((CoordinatorLayout) rootView, searchContentRecyclerview, searchNoResultsLayout, searchNoConnectivityLayout, searchToolbar);
  }
}
