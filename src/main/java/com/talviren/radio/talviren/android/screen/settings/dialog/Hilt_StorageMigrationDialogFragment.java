/*
 * Adds Hilt injection to the storage migration dialog fragment. Attaching builds a context wrapper
 * once, then injects the concrete subclass through a StorageMigrationComponent taken from a lazily
 * created component manager. The injection runs once per instance. getContext and
 * onGetLayoutInflater supply wrapped contexts, and view models come from Hilt's fragment factory.
 * Reattaching to a different activity after the wrapper exists fails a state check.
 */
package com.talviren.radio.talviren.android.screen.settings.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_StorageMigrationDialogFragment extends DialogFragment implements GeneratedComponentManagerHolder {

    /**
     * Lazily built wrapper of the host context; once set it is never rebuilt, and its activity is
     * checked on later attaches.
     */
    private ContextWrapper contextWrapper;
    /**
     * Snapshot of the Hilt flag taken when the wrapper is built; true lets getContext return the
     * wrapper after the host context is gone.
     */
    private boolean contextInjected;
    /**
     * volatile so threads reading it outside componentManagerLock see a completely constructed
     * manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * Plain dialog with no preset layout.
     */
    Hilt_StorageMigrationDialogFragment() {
        super();
    }

    /**
     * DialogFragment inflates this layout id as its content view.
     */
    Hilt_StorageMigrationDialogFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void ensureContext() {
        if (contextWrapper == null) {
            // super.getContext() is required here because the overridden getContext calls this
            // method.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            // Inner re-check under the lock means a losing thread in a race reuses the winner's
            // manager instead of creating another.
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
            // Setting the flag first keeps injection to one run even though both onAttach
            // overloads call here.
            injected = true;
            ((StorageMigrationComponent) generatedComponent()).injectStorageMigrationDialogFragment(UnsafeCasts.unsafeCast(this));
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
        // The dialog's inherited default factory becomes the delegate Hilt falls back on for view
        // models it does not handle.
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
        // Inflation for this dialog goes through a clone whose context wraps the original inflater
        // context.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Example: with no wrapper the check passes; with a wrapper from activity A, attaching to
        // activity B throws IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }
}
