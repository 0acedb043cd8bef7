/*
 * Hilt base for a BaseFragment subclass: attaching wraps the host context once and then injects
 * the fragment a single time through an injector cast from the fragment component.
 * componentManager() builds that component holder lazily and thread-safely, and both inject() and
 * generatedComponent() go through it. getContext(), onGetLayoutInflater() and
 * getDefaultViewModelProviderFactory() hand out Hilt-wrapped versions of what the superclass
 * provides, so code using them sees this fragment's component.
 */
package com.talviren.radio.talviren.android.screen.alphabeticalshows.parent;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.talviren.radio.talviren.android.screen.base.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_AlphabeticalShowsFragment extends BaseFragment implements GeneratedComponentManagerHolder {
    /**
     * Read without the lock on the fast path; volatile makes the instance published inside the
     * synchronized block visible to other threads.
     */
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    private ContextWrapper contextWrapper;
    private boolean injected;
    private final Object componentLock = new Object();
    private boolean hasHiltContext = false;

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    private void initializeContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Evaluated against the same host context just wrapped; it decides whether
            // getContext() may still return the wrapper once that host context is null.
            this.hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected void inject() {
        if (this.injected) {
            return;
        }
        // onAttach(Context) and onAttach(Activity) may both run for one attach, and this flag lets
        // only the first call inject.
        this.injected = true;
        ((AlphabeticalShowsFragmentInjector) generatedComponent()).injectAlphabeticalShowsFragment((AlphabeticalShowsFragment) UnsafeCasts.unsafeCast(this));
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // With no host context and the flag off, returns null rather than the stored wrapper, as
        // an unattached plain Fragment would.
        if (super.getContext() == null && !this.hasHiltContext) {
            return null;
        }
        initializeContext();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory rather than replacing it, so ViewModels that Hilt does not
        // handle still come from the default factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        boolean attachedToSameActivity = true;
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Compares the activity behind the stored wrapper with the new one; a different activity
        // means the fragment outlived its first host.
        if (contextWrapper != null && dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) != activity) {
            attachedToSameActivity = false;
        }
        Preconditions.checkState(attachedToSameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        inject();
    }

    /**
     * Passes its int argument to BaseFragment unchanged.
     */
    Hilt_AlphabeticalShowsFragment(int i) {
        super(i);
    }
}
