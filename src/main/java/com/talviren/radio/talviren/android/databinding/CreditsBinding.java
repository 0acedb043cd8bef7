/*
 * Binds the credits layout: a toolbar, a CoordinatorLayout with the snackbar_container id and a
 * ComposeView, all under a LinearLayout root. bind resolves the three ids in that order and stops
 * at the first missing one, naming it in the NullPointerException message. The root is cast and
 * the binding built only when all three are present.
 */
package com.talviren.radio.talviren.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import com.talviren.radio.talviren.android.R;

/**
 * View binding for R.layout.credits, written by hand: the root view and one field per view with an id.
 */
public final class CreditsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Toolbar toolbar;
  public final CoordinatorLayout snackbarContainer;
  /**
   * A ComposeView hosts Jetpack Compose content inside this view tree; this class only hands it
   * out and sets no content on it.
   */
  public final ComposeView composeView;

  private CreditsBinding(LinearLayout rootView, Toolbar toolbar, CoordinatorLayout snackbarContainer, ComposeView composeView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.snackbarContainer = snackbarContainer;
    this.composeView = composeView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, giving a standalone tree.
   */
  public static CreditsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CreditsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.credits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CreditsBinding bind(View rootView) {
    Toolbar toolbar = rootView.findViewById(R.id.toolbar);
    if (toolbar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.toolbar));
    }
    CoordinatorLayout snackbarContainer = rootView.findViewById(R.id.snackbar_container);
    if (snackbarContainer == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.snackbar_container));
    }
    ComposeView composeView = rootView.findViewById(R.id.compose_view);
    if (composeView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.compose_view));
    }
    // Fails with ClassCastException if the root is not a LinearLayout.
    return new CreditsBinding((LinearLayout) rootView, toolbar, snackbarContainer, composeView);
  }
}
