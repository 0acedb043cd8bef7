/*
 * Abstract BaseFragment subclass that gives ShowSearchFragment Hilt field injection through
 * ShowSearchFragmentComponent. A lazily built FragmentComponentManager supplies the component,
 * componentContext holds the one wrapper around the host context, and the injected flag limits
 * injection to a single run. The lifecycle overrides fix the order: the wrapper is built after
 * super.onAttach and before inject. Views and ViewModels are then created through Hilt-aware
 * objects.
 */
package com.talviren.radio.talviren.android.screen.showsearch;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.talviren.radio.talviren.android.screen.base.BaseFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ShowSearchFragment extends BaseFragment implements GeneratedComponentManagerHolder {
    private boolean injected;
    private final Object componentLock;
    private volatile FragmentComponentManager componentManager;
    private ContextWrapper componentContext;
    private boolean isGeneratedContext;

    Hilt_ShowSearchFragment(int contentLayoutId) {
        // contentLayoutId goes straight to BaseFragment. The lock is created here so it exists
        // before componentManager() can first be called.
        super(contentLayoutId);
        this.injected = false;
        this.componentLock = new Object();
    }

    private void initializeContextWrapper() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            isGeneratedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Protected so a subclass can supply a different manager. componentManager() calls it at most
     * once per instance.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ShowSearchFragmentComponent injector = (ShowSearchFragmentComponent) generatedComponent();
            // The checked cast throws ClassCastException unless the concrete instance is a
            // ShowSearchFragment.
            ShowSearchFragment fragment = (ShowSearchFragment) UnsafeCasts.unsafeCast(this);
            injector.inject(fragment);
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && isGeneratedContext == false) {
            return null;
        }
        initializeContextWrapper();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is handed to Hilt's DefaultViewModelFactories as the delegate.
        // The returned factory is what ViewModelProvider uses for this fragment by default.
        return (DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory()));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries a wrapper tied to this fragment, so views inflated through it see that
        // wrapped context rather than the bare host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        Preconditions.checkState(contextWrapper == null 
                || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContextWrapper();
        inject();
    }
}
