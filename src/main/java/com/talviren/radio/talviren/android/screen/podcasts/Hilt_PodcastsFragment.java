/*
 * Gives PodcastsFragment a component-aware context and layout inflater and injects it once, on the
 * first attach. It keeps no component manager and no ViewModel factory override of its own. inject
 * overrides TemplateFragment's and reaches the component through this instance, while the wrapper
 * and the injected flag carry over across detach and reattach.
 */
package com.talviren.radio.talviren.android.screen.podcasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.talviren.radio.talviren.android.screen.template.TemplateFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import io.PodcastsFragment_GeneratedInjector;

/**
 * Injects PodcastsFragment on first attach, using the component that TemplateFragment must expose
 * through GeneratedComponentManagerHolder.
 */
public abstract class Hilt_PodcastsFragment extends TemplateFragment {
  private ContextWrapper contextWrapper;

  private boolean hasContextFlag;

  /**
   * Never reset, so a detach followed by a new attach does not inject again.
   */
  private boolean injected = false;

  private void initializeContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasContextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void inject() {
    if (!injected) {
      // The casts throw unless this instance is a GeneratedComponentManagerHolder whose component implements
      // PodcastsFragment_GeneratedInjector.
      injected = true;
      ((PodcastsFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())._injectPodcastsFragment((PodcastsFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // hasContextFlag stays false until the first wrapper is built, so before attach this returns
    // null while the base context is null.
    if (super.getContext() == null && !hasContextFlag) {
      return null;
    }
    initializeContextWrapper();
    return contextWrapper;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    final LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // The new inflater's context wraps the inflater's own context, letting inflated views find
    // this fragment's component.
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Read before initializeContextWrapper, so only a wrapper left from an earlier attach is
    // checked against the new activity.
    ContextWrapper contextWrapper = this.contextWrapper;
    Preconditions.checkState(contextWrapper == null
        || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContextWrapper();
    inject();
  }
}
