/*
 * Wraps the onboarding tab layout, a FrameLayout root around one required ImageView. inflate
 * creates the tree, and bind checks the image id before casting the root.
 */
package com.talviren.radio.talviren.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import com.talviren.radio.talviren.android.R;

/**
 * View binding for R.layout.fragment_onboarding_tab, written by hand: the root view and one field per view with an id.
 */
public final class FragmentOnboardingTabBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * The only child the binding exposes; anything else in the frame can be reached only through
   * getRoot.
   */
  public final ImageView onboardingImage;

  private FragmentOnboardingTabBinding(FrameLayout rootView, ImageView onboardingImage) {
    this.rootView = rootView;
    this.onboardingImage = onboardingImage;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentOnboardingTabBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentOnboardingTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_onboarding_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentOnboardingTabBinding bind(View rootView) {
    // If onboarding_image is absent, bind throws a NullPointerException naming it and returns no
    // binding.
    ImageView onboardingImage = rootView.findViewById(R.id.onboarding_image);
    if (onboardingImage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.onboarding_image));
    }
    // Throws ClassCastException if the root is not a FrameLayout.
    return new FragmentOnboardingTabBinding((FrameLayout) rootView, onboardingImage);
  }
}
