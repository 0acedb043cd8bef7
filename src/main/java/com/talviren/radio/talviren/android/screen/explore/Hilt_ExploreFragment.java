/*
 * Hilt base for the explore fragment. It wraps the host context once per attach, exposes that
 * wrapper from getContext, and triggers member injection exactly once. Both onAttach overloads
 * route to initComponentContext, which builds the wrapper lazily and then calls inject. The
 * Activity overload also rejects re-attachment to a different activity. Layout inflation uses a
 * context wrapped around this fragment, so inflated views can reach fragment-scoped bindings.
 */
package com.talviren.radio.talviren.android.screen.explore;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.talviren.radio.talviren.android.screen.template.TemplateFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ExploreFragment extends TemplateFragment {
    /**
     * Null until the first attach. It is set once and then reused across later attach calls.
     */
    private ContextWrapper componentContext;
    private boolean injected = false;

    public Hilt_ExploreFragment() {
    }

    @Override
    public Context getContext() {
        // Returns the wrapper rather than the raw host context, so it is null before attach.
        return this.componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
    }

    @Override
    public void onAttach(Activity activity) {
        boolean sameActivity = false;
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A null wrapper means this is the first attach. Otherwise the wrapper's activity must be
        // the same instance being attached.
        if (contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity) {
            sameActivity = true;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
    }

    private void initComponentContext() {
        // The null guard makes the wrapper creation and injection happen only on the first attach.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            inject();
        }
    }

    @Override
    protected void inject() {
        // The flag keeps injection to one run, even if inject is called again directly.
        if (!this.injected) {
            this.injected = true;
            UnsafeCasts.unsafeCast(this);
            // The cast requires this instance to be a GeneratedComponentManager. Otherwise it
            // throws ClassCastException before any field is injected.
            ExploreFragment_GeneratedInjector injector = (ExploreFragment_GeneratedInjector) ((GeneratedComponentManager<?>) this).generatedComponent();
            UnsafeCasts.unsafeCast(this);
            injector.injectExploreFragment((ExploreFragment) this);
        }
    }
}
