/*
 * Turns the fragment_template layout into a typed handle on its views. inflate builds the view
 * tree and passes its root to bind. bind looks up six views by id, stops at the first one that is
 * missing, and hands the root and the found views to the private constructor. The result only
 * holds references; callers read its public fields and getRoot, and none of them change after
 * construction.
 */
package com.talviren.radio.talviren.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.talviren.design.molecules.shimmer.ShimmerView;
import com.talviren.radio.talviren.android.R;

/**
 * View binding for R.layout.fragment_template, written by hand: the root view and one field per view with an id.
 */
public final class FragmentTemplateBinding implements ViewBinding {
  /**
   * Set from the view given to bind, which casts it to CoordinatorLayout, so a root of any other
   * class fails with ClassCastException before this object exists.
   */
  private final CoordinatorLayout rootView;

  public final AppBarLayout appbarLayout;
  public final CoordinatorLayout templateCoordinatorlayout;
  public final ComposeView templateErrorViewCompose;
  public final ShimmerView templateLoadingLayout;
  public final RecyclerView templateRecyclerview;
  public final Toolbar templateToolbar;

  private FragmentTemplateBinding(CoordinatorLayout rootView, AppBarLayout appbarLayout, CoordinatorLayout templateCoordinatorlayout, ComposeView templateErrorViewCompose, ShimmerView templateLoadingLayout, RecyclerView templateRecyclerview, Toolbar templateToolbar) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.templateCoordinatorlayout = templateCoordinatorlayout;
    this.templateErrorViewCompose = templateErrorViewCompose;
    this.templateLoadingLayout = templateLoadingLayout;
    this.templateRecyclerview = templateRecyclerview;
    this.templateToolbar = templateToolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater has no container to build LayoutParams for the
   * root; the caller attaches it later.
   */
  public static FragmentTemplateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false, so LayoutInflater returns the layout's own root
   * instead of parent, while a non-null parent still supplies the root's LayoutParams. The root is
   * then added by hand. Passing attachToParent true with a null parent throws NullPointerException
   * at addView.
   */
  public static FragmentTemplateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in declaration order and stops at the first missing one. If both appbar_layout and
   * template_toolbar are absent, the message names only appbar_layout. A view found under an id
   * but of the wrong class fails with ClassCastException at the assignment.
   */
  public static FragmentTemplateBinding bind(View rootView) {
    AppBarLayout appbarLayout = rootView.findViewById(R.id.appbar_layout);
    if (appbarLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.appbar_layout));
    }
    CoordinatorLayout templateCoordinatorlayout = rootView.findViewById(R.id.template_coordinatorlayout);
    if (templateCoordinatorlayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.template_coordinatorlayout));
    }
    ComposeView templateErrorViewCompose = rootView.findViewById(R.id.template_error_view_compose);
    if (templateErrorViewCompose == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.template_error_view_compose));
    }
    ShimmerView templateLoadingLayout = rootView.findViewById(R.id.template_loading_layout);
    if (templateLoadingLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.template_loading_layout));
    }
    RecyclerView templateRecyclerview = rootView.findViewById(R.id.template_recyclerview);
    if (templateRecyclerview == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.template_recyclerview));
    }
    Toolbar templateToolbar = rootView.findViewById(R.id.template_toolbar);
    if (templateToolbar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.template_toolbar));
    }
    // templateCoordinatorlayout is found with its own lookup, since findViewById also matches
    // rootView itself when the root carries that id.
    return new FragmentTemplateBinding((CoordinatorLayout) rootView, appbarLayout, templateCoordinatorlayout, templateErrorViewCompose, templateLoadingLayout, templateRecyclerview, templateToolbar);
  }
}
