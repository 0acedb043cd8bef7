/*
 * Binds the activity_splash layout: an animation ConstraintLayout, a loading FrameLayout and an
 * ErrorView, held under a LinearLayout root. Objects are built only through bind, reached directly
 * or from either inflate overload, which checks all three ids in order before casting the root.
 * The binding keeps no state beyond the final view references, so it can be discarded and
 * recreated for a new tree at any time.
 */
package com.talviren.radio.talviren.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.talviren.design.molecules.error.ErrorView;
import com.talviren.radio.talviren.android.R;

/**
 * View binding for R.layout.activity_splash, written by hand: the root view and one field per view with an id
 * that SplashActivity reads.
 */
public final class ActivitySplashBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ConstraintLayout splashAnimationConstraintlayout;
  public final FrameLayout splashLoadingLayout;
  /**
   * Typed as ErrorView, so the view with this id must be that class or a subclass. Any other view
   * type fails the assignment in bind with ClassCastException.
   */
  public final ErrorView errorView;

  private ActivitySplashBinding(LinearLayout rootView, ConstraintLayout splashAnimationConstraintlayout, FrameLayout splashLoadingLayout, ErrorView errorView) {
    this.rootView = rootView;
    this.splashAnimationConstraintlayout = splashAnimationConstraintlayout;
    this.splashLoadingLayout = splashLoadingLayout;
    this.errorView = errorView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivitySplashBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySplashBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds to parent only on request, so bind always receives the
    // splash root itself.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySplashBinding bind(View rootView) {
    ConstraintLayout splashAnimationConstraintlayout = rootView.findViewById(R.id.splash_animation_constraintlayout);
    if (splashAnimationConstraintlayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.splash_animation_constraintlayout));
    }
    FrameLayout splashLoadingLayout = rootView.findViewById(R.id.splash_loading_layout);
    if (splashLoadingLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.splash_loading_layout));
    }
    ErrorView errorView = rootView.findViewById(R.id.error_view);
    if (errorView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.error_view));
    }
    return new ActivitySplashBinding((LinearLayout) rootView, splashAnimationConstraintlayout, splashLoadingLayout, errorView);
  }
}
