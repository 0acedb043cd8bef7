/*
 * Prepares RadioTemplateFragment for injection on top of TemplateFragment. Attaching wraps the
 * host context once and injects through the component this instance exposes, cast to
 * RadioTemplateComponent. getContext and the inflater hand out that wrapper so later lookups use
 * the same component. There is no component manager or ViewModel factory override here.
 */
package com.talviren.radio.talviren.android.screen.radio;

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

import radioinjection.RadioTemplateComponent;

/**
 * Injects RadioTemplateFragment on first attach from the component TemplateFragment exposes via
 * GeneratedComponentManagerHolder.
 */
public abstract class Hilt_RadioTemplateFragment extends TemplateFragment {
  private ContextWrapper contextWrapper;

  private boolean hasContextFlag;

  private boolean injected = false;

  private void initializeContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Fix flag sampled once, from the same base context used for the wrapper.
      hasContextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void inject() {
    if (!injected) {
      // Set first so that the onAttach(Activity) call made inside onAttach(Context), and any later
      // reattach, skip the injection. A cast fails unless the component implements
      // RadioTemplateComponent and this is a RadioTemplateFragment.
      injected = true;
      ((RadioTemplateComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((RadioTemplateFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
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
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // A leftover wrapper from a previous attach must resolve to this activity, otherwise the state
    // check throws.
    Preconditions.checkState(contextWrapper == null
        || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContextWrapper();
    inject();
  }
}
