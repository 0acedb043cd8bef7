/*
 * Connects the notification settings preference screen to Hilt. On attach a context wrapper is
 * created once, and a SettingsNotificationsComponent from the notificationsinjection package,
 * obtained via a lazily built component manager, injects the instance cast to
 * SettingsNotificationsFragment a single time. The wrapper backs getContext, inflaters are cloned
 * onto wrapped contexts, and a second attach to another activity fails a state check.
 */
package com.talviren.radio.talviren.android.screen.settings.notifications;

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
import notificationsinjection.SettingsNotificationsComponent;

public abstract class Hilt_SettingsNotificationsFragment extends PreferenceFragmentCompat implements GeneratedComponentManagerHolder {

    /**
     * Starts null; the first attach or getContext call fills it, and onAttach(Activity) checks its
     * activity.
     */
    private ContextWrapper contextWrapper;
    /**
     * Set from the Hilt flag alongside the wrapper; when true, getContext does not return null
     * after the host context is cleared.
     */
    private boolean contextInjected;
    /**
     * Published once under the lock; volatile makes the unlocked fast-path read see the finished
     * object.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * The class has no constructor of its own, so PreferenceFragmentCompat's no-argument
     * constructor runs.
     */
    private void ensureContext() {
        if (contextWrapper == null) {
            // Reads super.getContext(), because calling the overridden getContext from here would
            // recurse.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking keeps a single manager per fragment even when several threads ask
        // at once.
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
            injected = true;
            ((SettingsNotificationsComponent) generatedComponent()).injectSettingsNotificationsFragment(UnsafeCasts.<SettingsNotificationsFragment>unsafeCast(this));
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
        // The inherited default factory is handed to Hilt as the fallback for view models outside
        // its graph.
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
        // Views inflated through the returned clone get a context wrapped around this fragment
        // instead of the plain inflater context.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Throws IllegalStateException when a wrapper exists and its activity differs from the one
        // attaching; a first attach always passes.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }
}
