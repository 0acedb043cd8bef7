/*
 * Supplies the Robolectric runner the app's tests run under, and the helpers they share for
 * driving the main looper, reading Compose semantics across every window, and sending the app's
 * network clients to a server on this machine. The runner turns content-provider installation and
 * real service binding on around each test and off again afterwards. Its Lifecycle resets static
 * state before the application is created and tears Koin down after the test. The redirect helpers
 * read clients out of Koin, so they must run once the start has registered them;
 * layoutsToThisMachinePastStart waits for the player before it does.
 */
package com.talviren.app.android_mobile

import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.semantics.SemanticsNode
import androidx.core.view.children
import androidx.media3.session.MediaSession
import app.auth3.AuthRemoteDataSource
import app.config4.LayoutNavigator
import app.config4.TabNavigationPresenter
import app.auth3.json
import app.di12.TransistorApi
import app.di14.appModule
import app.di5.coreModule
import app.enums.PlayerController
import app.koin.AppKoinModule
import app.repository.OnBoardingLayoutRepository
import com.talviren.presentation.navigation.internal.content.ContentNavEvent
import coil3.SingletonImageLoader
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.request.HttpSendPipeline
import io.ktor.http.URLProtocol
import io.ktor.http.encodedPath
import org.junit.runners.model.FrameworkMethod
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import Re.HttpClientProvider
import org.robolectric.DefaultTestLifecycle
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.lang.reflect.Method
import java.time.Duration

/**
 * Robolectric, running the app as a device does: the manifest's content providers (Firebase's,
 * WorkManager's androidx.startup provider, the compose resources' context) are installed before
 * the Application's onCreate, whose start reads them (Adjust asks Firebase for the push token),
 * and a bound service is the manifest's own (the start binds the media session service).
 * Crashlytics, set up with Firebase, passes uncaught exceptions on to a default handler (without
 * one it exits the JVM).
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    /**
     * Robolectric's test environment for the current sandbox, kept so afterTest can switch
     * provider installation off on the same object; every beforeTest sets it before it is used.
     */
    private var environment: Any? = null

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        // A handler is only installed when none exists, so one already set elsewhere is left in
        // place.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("Exception in thread \"${t.name}\""); e.printStackTrace() }
        }
        // The cast assumes Robolectric's Android sandbox; the environment's setter is only
        // reachable by reflection, in installProviders.
        environment = (sandbox as AndroidSandbox).testEnvironment
        // Both switches are set before super.beforeTest, which creates the application; set
        // afterwards, they would miss its onCreate.
        installProviders(true)
        System.setProperty("robolectric.bindRealServices", "true")
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    // The sandbox is shared with other test classes, which create their application themselves.
    override fun afterTest(method: FrameworkMethod, bootstrappedMethod: Method) {
        super.afterTest(method, bootstrappedMethod)
        // Undone after the superclass's teardown, in reverse order of beforeTest, so later classes
        // sharing the sandbox start without providers or real services.
        installProviders(false)
        System.clearProperty("robolectric.bindRealServices")
    }

    /**
     * Robolectric instantiates this class by reflection for each test, in place of
     * DefaultTestLifecycle.
     */
    override fun getTestLifecycleClass() = Lifecycle::class.java

    // Each test's app runs as in a new process of its own: the app's main process, named after its
    // package as on a device (WorkManager runs work only there), without the media session, the
    // player, coil's image loader or Compose's main-thread dispatcher an earlier test's app left in
    // static state (media3 keeps one session per id; coil takes its loader's factory only before the
    // loader's first use; the dispatcher is bound to the Choreographer of the first test, whose
    // frames never come in a later one).
    class Lifecycle : DefaultTestLifecycle() {
        override fun beforeTest(method: Method) {
            RuntimeEnvironment.getApplication().applicationInfo.let { it.processName = it.packageName }
            // The map is private to MediaSession; clearing it lets this test's app build a session
            // under an id an earlier app already used.
            ReflectionHelpers.getStaticField<HashMap<*, *>>(MediaSession::class.java, "SESSION_ID_TO_SESSION_MAP").clear()
            SingletonImageLoader.reset()
            // A fresh dispatcher is built through its private constructor, on the current
            // Choreographer and the main looper.
            val main = ReflectionHelpers.callConstructor(
                AndroidUiDispatcher::class.java,
                ClassParameter.from(Choreographer::class.java, Choreographer.getInstance()),
                ClassParameter.from(Handler::class.java, Handler(Looper.getMainLooper())),
            )
            // Main is a lazy property; writing its delegate's _value replaces the cached context
            // with the new dispatcher plus its frame clock, so later reads of
            // AndroidUiDispatcher.Main use this test's Choreographer.
            ReflectionHelpers.setField(ReflectionHelpers.getStaticField<Any>(AndroidUiDispatcher::class.java, "Main\$delegate"), "_value", main + main.frameClock)
            super.beforeTest(method)
        }

        // Koin is process-wide: each test's app starts it again. The player's singles (the media3
        // player, its cache, its downloads) outlive the app's Koin: they go with the app.
        override fun afterTest(method: Method) {
            stopKoin()
            // A separate Koin application is built from the app's two modules and closed at once;
            // only the close matters, and the application is never used.
            koinApplication { modules(coreModule, appModule) }.close()
            super.afterTest(method)
        }
    }

    private fun installProviders(install: Boolean) {
        // The environment's class is only known at run time, so the setter is looked up by name
        // with a primitive boolean parameter; the !! throws if beforeTest never ran.
        environment!!.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, install)
    }
}

// The app works on the main looper and on threads of its own: the main looper runs (its clock
// going on) until done holds, at most 20 s.
fun idleUntil(done: () -> Boolean) {
    // The deadline is 20 s of wall-clock time; once it has passed with done still false, check
    // throws IllegalStateException and the test fails.
    val until = System.currentTimeMillis() + 20_000
    while (!done()) {
        check(System.currentTimeMillis() < until)
        // Each round advances the main looper's clock by 100 ms and runs what falls due, then
        // sleeps 50 ms so the app's own threads can progress; done is tested first, so a condition
        // already true returns at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(50)
    }
}

// The player's video frame release helper keeps a Choreographer asking for frames on its own
// thread; Robolectric hands each paused vsync to one receiver only, so the main thread's never
// gets one (the window is never laid out). Its receiver is dropped; the player does not draw here.
fun framesToTheMainThread() {
    // The helper's thread is found by name among all live threads; with no player running, the
    // list is empty and nothing happens.
    Thread.getAllStackTraces().keys.filterIsInstance<android.os.HandlerThread>().filter { it.name == "ExoPlayer:FrameReleaseChoreographer" }.forEach { thread ->
        val done = java.util.concurrent.CountDownLatch(1)
        // Choreographer.getInstance is per thread, so the dispose must run on the helper's own
        // looper to reach its receiver rather than the main thread's.
        Handler(thread.looper).post {
            ReflectionHelpers.callInstanceMethod<Any>(ReflectionHelpers.getField<Any>(Choreographer.getInstance(), "mDisplayEventReceiver"), "dispose")
            done.countDown()
        }
        // The wait lasts at most 5 s, and the result of await is ignored.
        done.await(5, java.util.concurrent.TimeUnit.SECONDS)
    }
}

// Every window's Compose semantics nodes, the activity's and each dialog's or sheet's own.
fun windowNodes(): List<SemanticsNode> {
    fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)
    // Views are descended only until a Compose root is found; the root's own child views are not
    // searched.
    fun roots(view: View): List<RootForTest> = if (view is RootForTest) listOf(view) else (view as? ViewGroup)?.children?.flatMap(::roots)?.toList().orEmpty()
    // WindowManagerGlobal keeps every added window's root view in this private list, read by
    // reflection.
    val views = ReflectionHelpers.getField<List<View>>(ReflectionHelpers.callStaticMethod<Any>(Class.forName("android.view.WindowManagerGlobal"), "getInstance"), "mViews")
    return views.toList().flatMap(::roots).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
}

// The player's station requests (its Transistor client, built at the start) go to this machine's
// port; with hostInPath as the stand-in backend takes them (`<backend>/HOST/PATH`).
fun playerToThisMachine(port: Int, hostInPath: Boolean = false) {
    // The interceptor is added to the live client inside the player's TransistorApi, so it applies
    // to every request it sends from now on; each call adds one more.
    ReflectionHelpers.getField<HttpClient>(AppKoinModule.module.get<TransistorApi>(), "httpClient").sendPipeline.intercept(HttpSendPipeline.Before) {
        // The path is rewritten first because the host it prefixes is overwritten on the following
        // lines: path /x on host h becomes /h/x.
        if (hostInPath) context.url.encodedPath = "/" + context.url.host + context.url.encodedPath
        context.url.protocol = URLProtocol.HTTP
        context.url.host = "127.0.0.1"
        context.url.port = port
    }
}

// The account gate's client (AuthRemoteDataSource) goes to base, a server on this machine.
fun gateToThisMachine(base: String) {
    val app = RuntimeEnvironment.getApplication()
    GlobalContext.get().loadModules(listOf(module {
        // allowOverride replaces the app's own AuthRemoteDataSource definition; only instances
        // resolved after this point use base, and the client caches under the app's cache
        // directory.
        single { AuthRemoteDataSource("TALVIREN", get<HttpClientProvider>().createClient(base, false, json, app.cacheDir.path)) }
    }), allowOverride = true)
}

// Once the start has loaded the app's modules (the player last), its layout client goes to this
// machine's port; past the start funnel (no consent to collect, onboarding done: N1), Home's page
// is asked for.
internal suspend fun layoutsToThisMachinePastStart(port: Int): TabNavigationPresenter {
    val engine = OkHttp.create {
        addInterceptor { chain ->
            val url = chain.request().url.newBuilder().scheme("http").host("127.0.0.1").port(port).build()
            chain.proceed(chain.request().newBuilder().url(url).build())
        }
    }
    val koin = GlobalContext.get()
    // The player's controller appearing in Koin marks the start's modules as all loaded, so the
    // override below cannot be loaded before them.
    idleUntil { koin.getOrNull<PlayerController>() != null }
    // A factory, so every HttpClientProvider resolved after this point gets the local engine.
    koin.loadModules(listOf(module { factory { HttpClientProvider(get(), null, engine) } }), allowOverride = true)
    koin.get<OnBoardingLayoutRepository>().setOnboardingCompleted()
    val tabs = koin.get<LayoutNavigator>() as TabNavigationPresenter
    tabs.sendContentNavigation(ContentNavEvent.NextOnStartFunnel(false, false))
    // getLayoutRequest throws until Home's page has been asked for, so a successful call is the
    // signal; its value is thrown away.
    idleUntil { runCatching { tabs.getLayoutRequest() }.isSuccess }
    return tabs
}
