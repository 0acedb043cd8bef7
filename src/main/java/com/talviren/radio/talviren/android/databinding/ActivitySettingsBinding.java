/*
 * Provides typed access to the activity_settings layout, pairing a toolbar with a
 * FragmentContainerView navigation host under a LinearLayout root. inflate builds the tree and
 * delegates to bind, which rejects the layout if either view is absent. Holders of a binding can
 * therefore dereference both fields without null checks.
 */
package com.talviren.radio.talviren.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import com.talviren.radio.talviren.android.R;

/**
 * View binding for R.layout.activity_settings, written by hand: the root view and one field per view with an id.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Toolbar toolbar;
  /**
   * Only the container view is held; this class looks up no fragment or navigation controller.
   */
  public final FragmentContainerView navHostFragment;

  private ActivitySettingsBinding(LinearLayout rootView, Toolbar toolbar, FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.navHostFragment = navHostFragment;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivitySettingsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySettingsBinding bind(View rootView) {
    // The toolbar id also appears in other bindings, but the lookup is limited to rootView's
    // subtree, so only this tree's toolbar is found.
    Toolbar toolbar = rootView.findViewById(R.id.toolbar);
    if (toolbar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.toolbar));
    }
    FragmentContainerView navHostFragment = rootView.findViewById(R.id.nav_host_fragment);
    if (navHostFragment == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.nav_host_fragment));
    }
    return new ActivitySettingsBinding((LinearLayout) rootView, toolbar, navHostFragment);
  }
}
