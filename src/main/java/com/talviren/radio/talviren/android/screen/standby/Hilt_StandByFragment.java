/*
 * Abstract BottomSheetDialogFragment subclass that injects StandByFragment through Hilt when the
 * sheet attaches. It keeps one context wrapper, one lazily created FragmentComponentManager
 * guarded by componentLock, and an injected flag, and every override works through them. Callers
 * of getContext, the layout inflater and the default ViewModel factory receive Hilt-aware versions
 * of what the dialog fragment would normally return.
 */
package com.talviren.radio.talviren.android.screen.standby;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_StandByFragment extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
    private boolean injected;
    private final Object componentLock;
    private volatile FragmentComponentManager componentManager;
    private ContextWrapper componentContext;
    private boolean isGeneratedContext;

    Hilt_StandByFragment() {
        super();
        // injected starts false so that the first attach performs the injection.
        this.injected = false;
        this.componentLock = new Object();
    }

    private void initializeContextWrapper() {
        // The null check makes the wrapper a one-time value that later attaches reuse, which is
        // why onAttach(Activity) checks that the activity still matches.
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

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            StandByFragmentInjector injector = (StandByFragmentInjector) generatedComponent();
            StandByFragment fragment = (StandByFragment) UnsafeCasts.unsafeCast(this);
            injector.inject(fragment);
        }
    }

    @Override
    public Context getContext() {
        // Returns null only when the host context is gone and the flag read from
        // FragmentGetContextFix was false. Otherwise it builds the wrapper if needed and returns
        // it.
        if (super.getContext() == null && isGeneratedContext == false) {
            return null;
        }
        initializeContextWrapper();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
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
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        // When the host is an activity, androidx Fragment.onAttach(Context) calls this overload,
        // so this body can run inside the other overload's super call. The flag and the null check
        // make the repeated steps no-ops.
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Throws IllegalStateException if a wrapper from an earlier attach belongs to another
        // activity. componentContext is never reset, so it would still point at the old one.
        Preconditions.checkState(contextWrapper == null 
                || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContextWrapper();
        inject();
    }
}
