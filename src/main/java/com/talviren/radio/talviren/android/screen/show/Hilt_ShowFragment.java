package com.talviren.radio.talviren.android.screen.show;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.talviren.radio.talviren.android.screen.base.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base class that builds the fragment's component and injects the fragment when it is attached.
 */
public abstract class Hilt_ShowFragment extends BaseFragment implements GeneratedComponentManagerHolder {
  /**
   * Context wrapper returned by {@link #getContext()} once the fragment is attached.
   */
  private ContextWrapper componentContext;

  /**
   * True if the getContext fix is disabled, so {@link #getContext()} returns the wrapper even without a host context.
   */
  private boolean disableContextFix;

  /**
   * Written once under the lock and read without it, so volatile makes a manager built on one
   * thread visible to others.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject() so a second onAttach call does not inject the members again.
   */
  private boolean injected = false;

  Hilt_ShowFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Creates the wrapper only on first call, so later calls keep the wrapper built from the first
   * host context.
   */
  private void ensureContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment = */ this);
      disableContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Returns the component manager, creating it once under a lock.
   */
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the unlocked read skips the lock once the manager exists, and the
    // recheck inside stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager; subclasses may override this.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Injects this fragment once through the generated component.
   */
  protected void inject() {
    if (!injected) {
      // Set before injecting, so a re-entrant call made during injection returns without injecting
      // twice.
      injected = true;
      ((ShowFragment_GeneratedInjector) generatedComponent()).injectShowFragment(UnsafeCasts.<ShowFragment>unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // With the fix on, a detached fragment returns null like the framework does, not a stale
    // wrapper.
    if (super.getContext() == null && !disableContextFix) {
      return null;
    }
    ensureContextWrapper();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory so Hilt view models get their dependencies and others fall back
    // to the default factory.
    return DefaultViewModelFactories.getFragmentFactory(
      /* fragment */ this,
      /* delegateFactory */ super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    // Runs after the wrapper exists, so injected code that reads getContext() sees the component
    // wrapper.
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Layout inflation uses a wrapped context, so views inflated by this fragment can reach its
    // component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  /**
   * Returns the generated component held by the component manager.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // A retained fragment reattached to a new activity would keep a wrapper over the old one; this
    // check fails in that case.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
