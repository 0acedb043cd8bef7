/*
 * Binds the fragment_settings_notifications_new_releases tree, whose only named child is a
 * RecyclerView under a FrameLayout root. Both inflate overloads inflate the layout and route
 * through bind, which checks the one id and builds the binding.
 */
package com.talviren.radio.talviren.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.talviren.radio.talviren.android.R;

/**
 * View binding for R.layout.fragment_settings_notifications_new_releases, written by hand: the root view and one field per view with an id.
 */
public final class FragmentSettingsNotificationsNewReleasesBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final RecyclerView recyclerView;

  private FragmentSettingsNotificationsNewReleasesBinding(FrameLayout rootView, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentSettingsNotificationsNewReleasesBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied. Callers that place the view
    // in a container should pass it to the other overload.
    return inflate(inflater, null, false);
  }

  public static FragmentSettingsNotificationsNewReleasesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings_notifications_new_releases, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSettingsNotificationsNewReleasesBinding bind(View rootView) {
    // The recycler_view id is also used by other layouts. findViewById only searches at and below
    // rootView, so the match always comes from this tree.
    RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recycler_view));
    }
    return new FragmentSettingsNotificationsNewReleasesBinding((FrameLayout) rootView, recyclerView);
  }
}
