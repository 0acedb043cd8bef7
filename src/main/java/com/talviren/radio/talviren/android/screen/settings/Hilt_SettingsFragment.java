/*
 * Hooks the settings preference screen into Hilt. The first onAttach builds a context wrapper,
 * then a lazily created component manager supplies a SettingsComponent that injects the concrete
 * subclass exactly once. The wrapper is what getContext returns, and inflaters are cloned onto
 * wrapped contexts. Because the wrapper remembers its activity, attaching the same instance to
 * another activity fails a state check.
 */
package com.talviren.radio.talviren.android.screen.settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceFragmentCompat;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SettingsFragment extends PreferenceFragmentCompat implements GeneratedComponentManagerHolder {

    /**
     * Null until first needed, then reused for every getContext call and for the activity check in
     * onAttach(Activity).
     */
    private ContextWrapper contextWrapper;
    /**
     * Captured from the Hilt flag when the wrapper is made; when true, a detached fragment still
     * returns the cached wrapper.
     */
    private boolean contextInjected;
    /**
     * Written once under componentManagerLock; volatile lets readers skip the lock after that.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * No explicit constructor is declared, so the implicit no-argument one of
     * PreferenceFragmentCompat is used.
     */
    private void ensureContext() {
        if (contextWrapper == null) {
            // Calls super.getContext() directly; going through this.getContext() would re-enter
            // ensureContext.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final FragmentComponentManager componentManager() {
        // Outer check avoids locking on the common path; inner check prevents a second manager
        // when threads race.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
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
            // Marked first so that the second onAttach overload reaching here during the same
            // attach is a no-op.
            injected = true;
            ((SettingsComponent) generatedComponent()).injectSettingsFragment(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Once detached, no context is handed out unless the fix is disabled.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory receives the preference fragment's inherited factory to use for view
        // models it does not provide.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater's context before cloning, so inflated preference views see this
        // fragment's context.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Fails with IllegalStateException only when a wrapper already exists and belongs to a
        // different activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }
}
