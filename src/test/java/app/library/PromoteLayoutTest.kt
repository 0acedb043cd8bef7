package app.library

import android.os.Looper
import app.builder.ContentSection
import app.builder.DslFactory
import app.enums.PlayerController
import app.usecase.PromoteUseCase
import com.google.firebase.provider.FirebaseInitProvider
import com.talviren.app.android_mobile.AndroidMobileApplication
import com.talviren.app.android_mobile.AppTestRunner
import fr.talviren.domain.models.AccountParams
import fr.talviren.domain.models.Action
import fr.talviren.domain.models.ContentItem
import fr.talviren.domain.models.LayoutRequest
import fr.talviren.domain.models.ScreenModule
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.AndroidContextProvider
import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.getDrawableResourceBytes
import org.jetbrains.compose.resources.getSystemResourceEnvironment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import widgets.resolveIcon

// Promote screen (N22): a signed-out user who taps download gets the promote dialog, whose sign-in
// and sign-up buttons open the account screen carrying the download to resume; its picture ships.
@OptIn(ExperimentalResourceApi::class)
@RunWith(AppTestRunner::class)
@Config(application = AndroidMobileApplication::class)
class PromoteLayoutTest {

    // The player modules' singles (its cache, its downloads) outlive the start: drop them for the next test.
    @After
    fun tearDown() { stopKoin(); org.koin.dsl.koinApplication { modules(app.di5.coreModule) }.close() }

    @Test
    fun guestDownloadOpensPromoteWithAccountButtons() = runBlocking {
        // What a device does from the manifest before the start (as in SearchViewModelTest).
        val app = RuntimeEnvironment.getApplication()
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("Exception in thread \"${t.name}\""); e.printStackTrace() }
        }
        app.getSharedPreferences("com.google.firebase.crashlytics", 0).edit().putBoolean("firebase_crashlytics_collection_enabled", false).commit()
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "${app.packageName}.firebaseinitprovider")
        val koin = GlobalContext.get()
        val until = System.currentTimeMillis() + 20_000
        while (koin.getOrNull<PlayerController>() == null) {
            check(System.currentTimeMillis() < until)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }

        // An episode's download button, as the layout mappers build it.
        val promote = koin.get<DslFactory>().action {}.downloadContent("e1") as Action.Open.Promote
        val request = promote.layoutRequest.requestData as LayoutRequest.Dialog.RequestData.Promote
        val download = request.originalAction as Action.Download
        assertEquals("e1", download.contentId)

        // The dialog, as LayoutRouter builds it for a Promote request.
        val dialog = koin.get<PromoteUseCase>().promoteDialog(request).first().getOrThrow() as ContentSection.DefaultSection
        val accounts = dialog.highlights.filterIsInstance<ScreenModule.ItemsScreenModule>().flatMap { it.items }
            .filterIsInstance<ContentItem.ButtonContainer>().map { (it.widget.action as Action.Open.Account).accountParams }
        assertEquals(
            listOf(AccountParams.SignIn(true, download, false), AccountParams.SignUp(true, download, false)),
            accounts.sortedBy { it !is AccountParams.SignIn },
        )

        // The promote page's picture (onboarding.OnboardingPages' "promote.webp") ships with the app.
        Robolectric.setupContentProvider(AndroidContextProvider::class.java, "${app.packageName}.resources.AndroidContextProvider")
        val picture = getDrawableResourceBytes(getSystemResourceEnvironment(), resolveIcon("promote.webp"))
        assertEquals("RIFF WEBP", String(picture, 0, 4) + " " + String(picture, 8, 4))
    }
}
