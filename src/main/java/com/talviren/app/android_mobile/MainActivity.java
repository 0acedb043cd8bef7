package com.talviren.app.android_mobile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.core.splashscreen.SplashScreen;
import androidx.fragment.app.FragmentActivity;

import com.batch.android.Batch;
import com.talviren.domain.models.LayoutRequest$Remote;
import fr.talviren.domain.models.Message$None;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Result;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;

import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.KoinDefinition;
import org.koin.core.instance.InstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.ScopeRegistry;
import org.koin.dsl.DefinitionBindingKt;

import unnamed.ActivityCondition;
import unnamed.ActivityInitializer;
import unnamed.ActivityLambda;
import unnamed.ActivityResultHandler;
import unnamed.AppViewModel;
import unnamed.DeepLinkHooks;
import unnamed.MainTask;
import unnamed.MainUiState;
import unnamed.MainViewModel;
import unnamed.PathTask;
import unnamed.ResultHandlerImpl;
import unnamed.ResultState;
import unnamed.ScopedTask;
import unnamed.StartTask;
import unnamed.StoryHost;
import unnamed.StoryIdleState;
import unnamed.StoryOpener;
import unnamed.StoryResumeAction;
import unnamed.SyncController;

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
    public final Lazy stateContainer = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ActivityInitializer(this, 6));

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
        BuildersKt.launch(value.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScopedTask(value, null, 5));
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
        CoroutineScope scope = main.scope;
        if (path1 != null) {
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PathTask(main, path1, query, null, 1));
            return;
        }
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MainTask(main, null, 3));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The result is stored in the handler's state flow so observers see it after this callback
        // returns.
        ActivityResultHandler handler = ((AppViewModel) this.stateContainer.getValue()).main.activityResults.handler;
        try {
            Result.Companion companion = Result.Companion;
            ResultState result = ((ResultHandlerImpl) handler).handleResult(requestCode, resultCode, intent);
            ResultHandlerImpl impl = (ResultHandlerImpl) handler;
            MutableStateFlow state = impl.state;
            // Atomically replace the stored result state
            Object current;
            // The loop retries until this thread's swap wins, so a concurrent writer cannot leave
            // a stale value behind.
            do {
                current = state.getValue();
            } while (!state.compareAndSet(current, result));
            return;
        } catch (Throwable e) {
            Result.Companion companion = Result.Companion;
            return;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // API 31 and above use the platform splash screen; older versions use the compat form.
        SplashScreen splash = SplashScreen.Companion.installSplashScreen(this);
        splash.setKeepOnScreenCondition(new ActivityCondition(this, 8));
        // The flag is read and reset before super.onCreate so it only applies to this one
        // recreation.
        boolean wasChangingConfig = MainActivity.changingConfig;
        MainActivity.changingConfig = false;
        // Saved state is only restored after a configuration change
        super.onCreate(!wasChangingConfig ? null : bundle);
        GlobalContext koinContext = GlobalContext.INSTANCE;
        Module module = new Module();
        ActivityLambda definition = new ActivityLambda(this, 1);
        Qualifier rootQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        Kind kind = Kind.Singleton;
        List<KClass<?>> secondaryTypes = CollectionsKt.emptyList();
        // Registers this activity as a singleton in the dependency container
        InstanceFactory factory = new SingleInstanceFactory(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(Activity.class), null, definition, kind, secondaryTypes));
        module.indexPrimaryType(factory);
        DefinitionBindingKt.binds(new KoinDefinition(module, factory),
                new KClass[]{Reflection.getOrCreateKotlinClass(FragmentActivity.class), Reflection.getOrCreateKotlinClass(Activity.class),
                Reflection.getOrCreateKotlinClass(Context.class)});
        // Loads the module while holding the container lock; throws if dependency injection was
        // never started.
        synchronized (koinContext) {
            Koin koin = koinContext.getOrNull();
            if (koin == null) {
                throw new IllegalStateException("KoinApplication has not been started");
            }
            // Overrides allowed so a recreated activity replaces the earlier singleton binding.
            koin.loadModules(CollectionsKt.listOf(module), true, false);
        }
        // After a rotation the intent was already handled, so it is not handled a second time.
        if (!wasChangingConfig) {
            handleIntent();
        }
        EdgeToEdge.enable(this, SystemBarStyle.Companion.auto(0, 0), SystemBarStyle.Companion.auto(EdgeToEdge.getDefaultLightScrim(), EdgeToEdge.getDefaultDarkScrim()));
        ActivityLambda content = new ActivityLambda(this, 0);
        ComponentActivityKt.setContent(this, null, ComposableLambdaKt.composableLambdaInstance(-894359778, true, content));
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
        sync.job = BuildersKt.launch(sync.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScopedTask(sync, null, 26));
        MainViewModel main = value.main;
        // Read and reset so a deep-link start counts once only.
        boolean fromDeepLink = main.openedFromDeepLink;
        main.openedFromDeepLink = false;
        CoroutineScope scope = main.scope;
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MainTask(main, null, 2));
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartTask(fromDeepLink, main, null));
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MainTask(main, null, 4));
        // An open story dialog resumes only from its idle state; otherwise the dialog handler runs
        // instead.
        if (((MainUiState) main.uiState.flow.getValue()).getDialogLayoutRequest() instanceof LayoutRequest$Remote.Story) {
            StoryOpener opener = main.storyOpener;
            try {
                Result.Companion companion = Result.Companion;
                StoryHost host = (StoryHost) opener.host;
                if (host.controller().stateHolder.flow.getValue() instanceof StoryIdleState) {
                    host.controller().dispatch(StoryResumeAction.INSTANCE);
                }
                return;
            } catch (Throwable e1) {
                Result.Companion companion = Result.Companion;
                return;
            }
        }
        main.dialogHandler.handle();
    }

    @Override
    public final void onStop() {
        super.onStop();
        AppViewModel value = (AppViewModel) stateContainer.getValue();
        Job job = value.syncController.job;
        // Job is null if onStart never ran.
        if (job != null) {
            job.cancel(null);
        }
        value.main.sessionTracker.end();
    }
}
