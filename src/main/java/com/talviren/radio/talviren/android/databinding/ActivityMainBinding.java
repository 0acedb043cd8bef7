/*
 * Maps the activity_main layout onto typed fields: a coordinator, a content frame, the navigation
 * host container and a text bar, under a ConstraintLayout root. bind resolves four ids and reuses
 * the root itself as a fifth field, so the root must be a ConstraintLayout. Any missing id aborts
 * binding with NullPointerException before any object is built.
 */
package com.talviren.radio.talviren.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import com.talviren.radio.talviren.android.R;

/**
 * View binding for R.layout.activity_main, written by hand: the root view and one field per view with an id.
 */
public final class ActivityMainBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Always the same object as rootView and getRoot(). bind passes the root twice instead of
   * looking this view up by id.
   */
  public final ConstraintLayout mainContainer;
  public final CoordinatorLayout activityMainCoordinator;
  public final FrameLayout content;
  public final FragmentContainerView navHostFragment;
  /**
   * bind only checks that this view exists; this class never changes its visibility or text.
   */
  public final TextView noNetworkBar;

  private ActivityMainBinding(ConstraintLayout rootView, ConstraintLayout mainContainer, CoordinatorLayout activityMainCoordinator, FrameLayout content, FragmentContainerView navHostFragment, TextView noNetworkBar) {
    this.rootView = rootView;
    this.mainContainer = mainContainer;
    this.activityMainCoordinator = activityMainCoordinator;
    this.content = content;
    this.navHostFragment = navHostFragment;
    this.noNetworkBar = noNetworkBar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false applies the root's layout attributes from parent, while
    // the root view itself, not parent, is returned for bind.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMainBinding bind(View rootView) {
    CoordinatorLayout activityMainCoordinator = rootView.findViewById(R.id.activity_main_coordinator);
    if (activityMainCoordinator == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.activity_main_coordinator));
    }
    FrameLayout content = rootView.findViewById(R.id.content);
    if (content == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.content));
    }
    FragmentContainerView navHostFragment = rootView.findViewById(R.id.nav_host_fragment);
    if (navHostFragment == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.nav_host_fragment));
    }
    TextView noNetworkBar = rootView.findViewById(R.id.no_network_bar);
    if (noNetworkBar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.no_network_bar));
    }
    // The same rootView is cast twice to fill both rootView and mainContainer. A root that is not
    // a ConstraintLayout throws ClassCastException here.
    return new ActivityMainBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, activityMainCoordinator, content, navHostFragment, noNetworkBar);
  }
}
