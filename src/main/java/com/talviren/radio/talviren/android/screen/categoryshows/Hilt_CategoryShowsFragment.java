/*
 * Sets up dependency injection for the category shows fragment through Hilt. On attach it wraps
 * the host context and then injects the fragment once through CategoryShowsComponent, which it
 * takes from a FragmentComponentManager that is built lazily. getContext and onGetLayoutInflater
 * hand out that wrapped context, and the ViewModel factory goes through Hilt's fragment factory.
 * Both onAttach overloads first initialize the context and then inject, in that order.
 */
package com.talviren.radio.talviren.android.screen.categoryshows;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.talviren.radio.talviren.android.screen.base.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_CategoryShowsFragment extends BaseFragment implements GeneratedComponentManagerHolder {

  /**
   * Built once by initializeContext and then kept. onAttach(Activity) also checks it against the
   * activity it is given.
   */
  private ContextWrapper componentContext;
  /**
   * When this is true, getContext still returns the wrapper after the fragment's own context has
   * become null.
   */
  private boolean disableGetContext;
  /**
   * The volatile field and componentLock together give double-checked creation, so concurrent
   * first calls keep a single manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * Passes the layout resource id through to BaseFragment unchanged.
   */
  Hilt_CategoryShowsFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeContext() {
    // The null check makes repeat calls do nothing: the first call builds the wrapper and reads
    // the flag, and later calls keep both.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Returns the component manager, creating it lazily on first use.
   */
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // Checking again inside the lock stops a thread that was waiting from replacing a manager
        // that another thread just created.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Create the {@link FragmentComponentManager}. Override this method if a custom component
   * manager is required.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectOnce() {
    if (!injected) {
      // The flag is set before inject runs, so a second call from the other onAttach overload
      // never injects again, even if the first inject threw.
      injected = true;
      ((CategoryShowsComponent) generatedComponent()).inject(
          (CategoryShowsFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @java.lang.Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContext) {
      // This matches Fragment's own null result when there is no host and the flag is off.
      return null;
    }
    initializeContext();
    return componentContext;
  }

  @java.lang.Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
  }

  @java.lang.Override
  public void onAttach(android.content.Context context) {
    super.onAttach(context);
    initializeContext();
    injectOnce();
  }

  @java.lang.Override
  public android.view.LayoutInflater onGetLayoutInflater(android.os.Bundle savedInstanceState) {
    android.view.LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the inflater's context so that views inflated from it resolve this fragment's
    // component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @java.lang.Override
  public final java.lang.Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @java.lang.Override
  public void onAttach(android.app.Activity activity) {
    super.onAttach(activity);
    android.content.ContextWrapper wrappedContext = componentContext;
    // A wrapper left over from an earlier attach must belong to this same activity. Otherwise
    // checkState fails with the message below before any injection happens.
    Preconditions.checkState(wrappedContext == null
            || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initializeContext();
    injectOnce();
  }
}
