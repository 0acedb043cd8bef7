/*
 * Attaches Hilt member injection to a BaseFragment screen built from a layout id. The attach
 * callbacks first wrap the host context through initializeContext. injectFragment then casts the
 * component from the lazily built FragmentComponentManager to FavoriteTracksComponent and injects
 * the FavoriteTracksFragment subclass. After that, getContext, inflation and ViewModel creation
 * use Hilt's wrapper and factory instead of the plain ones.
 */
package com.talviren.radio.talviren.android.screen.favoritetracks;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.talviren.radio.talviren.android.screen.base.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_FavoriteTracksFragment extends BaseFragment
    implements GeneratedComponentManagerHolder {
  private ContextWrapper componentContext;

  private boolean getContextFixEnabled;

  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Package-private, so only this package can subclass it; contentLayoutId goes to BaseFragment as
   * is.
   */
  Hilt_FavoriteTracksFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeContext() {
    if (componentContext == null) {
      componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      getContextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if(componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    // Protected, so a subclass can return a different manager; only componentManager calls it, and
    // at most once.
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  protected void injectFragment() {
    // Members are injected only once, on the first attach.
    if (!injected) {
      injected = true;
      ((FavoriteTracksComponent) generatedComponent()).inject(((FavoriteTracksFragment) UnsafeCasts.<FavoriteTracksFragment>unsafeCast(this)));
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !getContextFixEnabled) {
      return null;
    }
    initializeContext();
    // After the first initializeContext this is the same wrapper on every call, even if the host
    // context changes, since componentContext is never reset here.
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory receives the superclass factory, so this fragment's default
    // ViewModel lookups pass through Hilt.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone carries the component wrapper as its context, so views inflated for this fragment
    // see that wrapper.
    return baseLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    Preconditions.checkState(wrappedContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    // Either overload can reach this point for a single attach; the null check in
    // initializeContext and the injected flag keep the work to one pass.
    injectFragment();
  }
}
