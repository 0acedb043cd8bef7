package com.talviren.app.android_mobile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.core.splashscreen.SplashScreen;
import androidx.fragment.app.FragmentActivity;

import com.batch.android.Batch;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;


import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.KoinDefinition;
import org.koin.core.instance.InstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.ScopeRegistry;
import org.koin.core.scope.Scope;
import org.koin.dsl.DefinitionBindingKt;

import app.startup2.AndroidMainView;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;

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
    public final Lazy stateContainer = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> AndroidKoinScopeExtKt.getKoinScope(this).get(Reflection.getOrCreateKotlinClass(AndroidMainView.class), null, null));

    /**
     * Reads the current intent; a non-null URI path marks a deep-link launch and is routed to the
     * navigation before the background jobs start.
     */
    public final void handleIntent() {
        AndroidMainView value = (AndroidMainView) stateContainer.getValue();
        Intent intent = getIntent();
        Uri data;
        if (intent != null) {
            data = intent.getData();
        } else {
            data = null;
        }
        value.handleNewIntent(data);
    }

    // onActivityResult: nothing in this version handles activity results, so the framework default applies.

    @Override
    public final void onCreate(Bundle bundle) {
        // API 31 and above use the platform splash screen; older versions use the compat form.
        SplashScreen splash = SplashScreen.Companion.installSplashScreen(this);
        // The system splash stays while navigation is still on its Splash state.
        splash.setKeepOnScreenCondition(() -> ((AndroidMainView) stateContainer.getValue()).isSplashShown());
        // The flag is read and reset before super.onCreate so it only applies to this one
        // recreation.
        boolean wasChangingConfig = MainActivity.changingConfig;
        MainActivity.changingConfig = false;
        // Saved state is only restored after a configuration change
        super.onCreate(!wasChangingConfig ? null : bundle);
        GlobalContext koinContext = GlobalContext.INSTANCE;
        Module module = new Module();
        Function2<Scope, ParametersHolder, Object> definition = (scope, params) -> this;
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
        // The activity the consent collector and the activity handlers resolve by qualifier.
        app.startup2.ActivityModule.INSTANCE.loadActivityModule(this);
        // After a rotation the intent was already handled, so it is not handled a second time.
        if (!wasChangingConfig) {
            handleIntent();
        }
        EdgeToEdge.enable(this, SystemBarStyle.Companion.auto(0, 0), SystemBarStyle.Companion.auto(EdgeToEdge.getDefaultLightScrim(), EdgeToEdge.getDefaultDarkScrim()));
        Function2<Composer, Integer, Unit> content = (composer, changed) -> {
            if ((changed & 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                ((AndroidMainView) stateContainer.getValue()).Content(() -> {
                    finish();
                    return Unit.INSTANCE;
                }, composer, 0);
            }
            return Unit.INSTANCE;
        };
        ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(-894359778, true, content));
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
        // Player interactions are observed while the activity is visible; onStop stops it.
        ((AndroidMainView) stateContainer.getValue()).onResume();
        // Story resume and the dialog handler: nothing in this version has them.
    }

    @Override
    public final void onStop() {
        super.onStop();
        ((AndroidMainView) stateContainer.getValue()).onPause();
        // Session tracker: nothing in this version has one.
    }
}
