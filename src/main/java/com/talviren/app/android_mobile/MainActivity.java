package com.talviren.app.android_mobile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.batch.android.Batch;
import com.talviren.domain.models.LayoutRequest$Remote;
import com.talviren.domain.models.Message$None;

import kotlin.jvm.internal.Reflection;

import unnamed.ActivityCondition;
import unnamed.ActivityInitializer;
import unnamed.ActivityLambda;
import unnamed.ActivityResultHandler;
import unnamed.ActivitySetup;
import unnamed.AppViewModel;
import unnamed.Bindings;
import unnamed.ComposableLambda;
import unnamed.ContentSetter;
import unnamed.Coroutines;
import unnamed.DeepLinkHooks;
import unnamed.Definition;
import unnamed.DefinitionBinding;
import unnamed.DefinitionKind;
import unnamed.DependencyContainer;
import unnamed.DependencyModule;
import unnamed.EmptyTypes;
import unnamed.InstanceFactory;
import unnamed.JobHandle;
import unnamed.KoinContext;
import unnamed.Lazies;
import unnamed.LazyMode;
import unnamed.LazyRef;
import unnamed.Lists;
import unnamed.MainTask;
import unnamed.MainUiState;
import unnamed.MainViewModel;
import unnamed.Modules;
import unnamed.PathTask;
import unnamed.Qualifier;
import unnamed.ResultCompanion;
import unnamed.ResultHandlerImpl;
import unnamed.ResultHolder;
import unnamed.ResultState;
import unnamed.ScopeRegistry;
import unnamed.ScopedTask;
import unnamed.SplashScreenCompat;
import unnamed.SplashScreenCompat31;
import unnamed.StartTask;
import unnamed.StateFlowRef;
import unnamed.StoryHost;
import unnamed.StoryIdleState;
import unnamed.StoryOpener;
import unnamed.StoryResumeAction;
import unnamed.SyncController;
import unnamed.TaskScope;
import unnamed.TypeRef;

/**
 * Single-activity host; routes deep links to the view model and starts or stops sync with the
 * visible lifecycle.
 */
public final class MainActivity extends FragmentActivity {
    // Set in onDestroy when the activity is recreated for a configuration change
    public static boolean changingConfig;
    /**
     * The state container is created once on first access and locked while created, so every
     * callback sees the same view model.
     */
    public final LazyRef stateContainer = Lazies.create(LazyMode.SYNCHRONIZED, new ActivityInitializer(this, 6));

    /**
     * Reads the current intent; a non-null URI path marks a deep-link launch and is routed to the
     * path task instead of the default main task.
     */
    public final void handleIntent() {
        AppViewModel value = (AppViewModel) stateContainer.getValue();
        Intent intent = getIntent();
        Uri data;
        if (intent != null) {
            data = intent.getData();
        } else {
            data = null;
        }
        String path;
        if (data != null) {
            path = data.getPath();
        } else {
            path = null;
        }
        // Clears the pending message before the deep link is handled.
        if (path != null) {
            value.messages.post(Message$None.INSTANCE);
            DeepLinkHooks.onDeepLinkReceived();
        }
        Coroutines.launch(value.scope, null, null, new ScopedTask(value, null, 5), 3);
        MainViewModel main = value.main;
        String path1;
        if (data != null) {
            path1 = data.getPath();
        } else {
            path1 = null;
        }
        String query = data != null ? data.getQuery() : null;
        // Kept until onStart, which reads it once and resets it.
        main.openedFromDeepLink = path1 != null;
        TaskScope scope = main.scope;
        if (path1 != null) {
            Coroutines.launch(scope, null, null, new PathTask(main, path1, query, null, 1), 3);
            return;
        }
        Coroutines.launch(scope, null, null, new MainTask(main, null, 3), 3);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The result is stored in the handler's state flow so observers see it after this callback
        // returns.
        ActivityResultHandler handler = ((AppViewModel) this.stateContainer.getValue()).main.activityResults.handler;
        try {
            ResultCompanion companion = ResultHolder.COMPANION;
            ResultState result = ((ResultHandlerImpl) handler).handleResult(requestCode, resultCode, intent);
            ResultHandlerImpl impl = (ResultHandlerImpl) handler;
            StateFlowRef state = impl.state;
            // Atomically replace the stored result state
            Object current;
            // The loop retries until this thread's swap wins, so a concurrent writer cannot leave
            // a stale value behind.
            do {
                current = state.getValue();
            } while (!state.compareAndSet(current, result));
            return;
        } catch (Throwable e) {
            ResultCompanion companion = ResultHolder.COMPANION;
            return;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        SplashScreenCompat splash;
        // API 31 and above use the platform splash screen; older versions use the compat form.
        if (Build.VERSION.SDK_INT >= 31) {
            splash = new SplashScreenCompat31(this);
        } else {
            splash = new SplashScreenCompat(this);
        }
        splash.install();
        splash.setKeepOnScreenCondition(new ActivityCondition(this, 8));
        // The flag is read and reset before super.onCreate so it only applies to this one
        // recreation.
        boolean wasChangingConfig = MainActivity.changingConfig;
        MainActivity.changingConfig = false;
        // Saved state is only restored after a configuration change
        super.onCreate(!wasChangingConfig ? null : bundle);
        KoinContext koinContext = KoinContext.INSTANCE;
        DependencyModule module = new DependencyModule();
        ActivityLambda definition = new ActivityLambda(this, 1);
        Qualifier rootQualifier = ScopeRegistry.ROOT_QUALIFIER;
        DefinitionKind kind = DefinitionKind.Singleton;
        EmptyTypes secondaryTypes = EmptyTypes.INSTANCE;
        // Registers this activity as a singleton in the dependency container
        InstanceFactory factory = Modules.single(new Definition(rootQualifier, Reflection.getOrCreateKotlinClass(Activity.class), null, definition, kind, secondaryTypes), module);
        Bindings.bind(new DefinitionBinding(module, factory),
                new TypeRef[]{Reflection.getOrCreateKotlinClass(FragmentActivity.class), Reflection.getOrCreateKotlinClass(Activity.class),
                Reflection.getOrCreateKotlinClass(Context.class)});
        // Loads the module while holding the container lock; throws if dependency injection was
        // never started.
        synchronized (koinContext) {
            DependencyContainer koin = KoinContext.koin;
            if (koin == null) {
                throw new IllegalStateException("KoinApplication has not been started");
            }
            // Overrides allowed so a recreated activity replaces the earlier singleton binding.
            koin.loadModules(Lists.listOf(module), true, false);
        }
        // After a rotation the intent was already handled, so it is not handled a second time.
        if (!wasChangingConfig) {
            handleIntent();
        }
        ActivitySetup.configure(this);
        ActivityLambda content = new ActivityLambda(this, 0);
        ContentSetter.setContent(this, new ComposableLambda(content, -894359778, true));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Must be set after super so the next onCreate knows whether to restore state.
        changingConfig = isChangingConfigurations();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Batch.onNewIntent(this, intent);
        // setIntent comes before handleIntent, which reads getIntent.
        setIntent(intent);
        handleIntent();
    }

    @Override
    public final void onStart() {
        super.onStart();
        AppViewModel value = (AppViewModel) stateContainer.getValue();
        SyncController sync = value.syncController;
        // The job is kept so onStop can cancel it.
        sync.job = Coroutines.launch(sync.scope, null, null, new ScopedTask(sync, null, 26), 3);
        MainViewModel main = value.main;
        // Read and reset so a deep-link start counts once only.
        boolean fromDeepLink = main.openedFromDeepLink;
        main.openedFromDeepLink = false;
        TaskScope scope = main.scope;
        Coroutines.launch(scope, null, null, new MainTask(main, null, 2), 3);
        Coroutines.launch(scope, null, null, new StartTask(fromDeepLink, main, null), 3);
        Coroutines.launch(scope, null, null, new MainTask(main, null, 4), 3);
        // An open story dialog resumes only from its idle state; otherwise the dialog handler runs
        // instead.
        if (((MainUiState) main.uiState.flow.getValue()).getDialogLayoutRequest() instanceof LayoutRequest$Remote.Story) {
            StoryOpener opener = main.storyOpener;
            try {
                ResultCompanion companion = ResultHolder.COMPANION;
                StoryHost host = (StoryHost) opener.host;
                if (host.controller().stateHolder.flow.getValue() instanceof StoryIdleState) {
                    host.controller().dispatch(StoryResumeAction.INSTANCE);
                }
                return;
            } catch (Throwable e1) {
                ResultCompanion companion = ResultHolder.COMPANION;
                return;
            }
        }
        main.dialogHandler.handle();
    }

    @Override
    public final void onStop() {
        super.onStop();
        AppViewModel value = (AppViewModel) stateContainer.getValue();
        JobHandle job = value.syncController.job;
        // Job is null if onStart never ran.
        if (job != null) {
            job.cancel(null);
        }
        value.main.sessionTracker.end();
    }
}
