/*
 * Injects RecommendationsTransparencyDialogFragment, a BatchDialog, on its first attach. It wraps
 * the host context once and lazily creates one FragmentComponentManager. It then casts that
 * manager's component to RecommendationsTransparencyComponent to inject the subclass. getContext,
 * the layout inflater and the default ViewModel factory all pass through this fragment, so the
 * dialog's views and ViewModels resolve against that component. The wrapper and the injected flag
 * persist after detach.
 */
package com.talviren.radio.talviren.android.screen.recommendationsTransparency;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.talviren.design.molecules.dialog.batch.BatchDialog;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import transparencyinjection.RecommendationsTransparencyComponent;

public abstract class Hilt_RecommendationsTransparencyDialogFragment extends BatchDialog implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  private boolean hasContextFlag;

  private volatile FragmentComponentManager componentManager;

  /**
   * Dedicated monitor for creating componentManager; because it is private, outside code that
   * locks on the dialog cannot hold it up.
   */
  private final Object componentLock = new Object();

  private boolean injected = false;

  private void initContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasContextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    // Can be reached before any attach, since componentManager creates the manager on demand
    // rather than in onAttach.
    return componentManager().generatedComponent();
  }

  public final FragmentComponentManager componentManager() {
    if(componentManager == null) {
      synchronized(componentLock) {
        if(componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((RecommendationsTransparencyComponent) this.generatedComponent()).inject((RecommendationsTransparencyDialogFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Before the first attach hasContextFlag is false, so a null base context gives null.
    // Afterwards the flag decides whether the old wrapper is still returned.
    if (super.getContext() == null && !hasContextFlag) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Checked before initContext, so only a wrapper from an earlier attach is compared; a
    // different activity on reattach fails the check.
    ContextWrapper wrappedActivity = contextWrapper;
    Preconditions.checkState(wrappedActivity == null
        || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }
}
