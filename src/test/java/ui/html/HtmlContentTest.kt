/*
 * Builds the app's Koin graph from its real modules plus test bindings. These are a fake consent
 * repository that enables only "c:twitter", an empty play queue, and interface proxies that return
 * null for every call. item decodes an html item from JSON, maps it through MobileItemMapper and
 * returns its widget. show maps that widget through HtmlUiMapper to either an Embed or a Fallback.
 * The first test renders the embed with Compose on an activity and finds the WebView by walking
 * the view tree. The second applies the first consent-flow update, built from the vendor statuses,
 * to items that were already mapped.
 */
package ui.html

import analytics4.HitSender
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.builder.Html
import app.builder.Shape
import app.repository.VendorConsentFlowRepository
import app.update.applyUpdate
import app.di2.definitionsModule
import app.logging.appModule
import app.mapper.MobileItemMapper
import app.prefs.dataStoreModule
import app.repository.DownloadListStateRepository
import app.repository.DownloadStateRepository
import app.startup.AppCoroutineScope
import app.ui.model.uiKoinModule
import consent.ConsentRepository
import content.RichContent
import domain.PlayerQueueRepository
import fr.talviren.domain.models.ContentItem
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.flowOf
import kotlinx.datetime.Clock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ui.mapper.HtmlUiMapper
import ui.mapper.UiActionMapper
import zenreto.models.MobileItemResponse
import zenreto.zenretoJson
import Re.module as httpClientModule
import di.definitionsModule as useCaseDefinitionsModule
import ui.mapper.module as uiMapperModule
import app.ui.screen.appModule as stringsModule

// Embeds (N6): an html item of a layout shows its embed in a web view only when the user consented
// to its vendor; without consent the fallback card is shown instead.
@RunWith(RobolectricTestRunner::class)
class HtmlContentTest {

    /**
     * koinApplication makes a container of its own that is not started globally, so each test
     * instance gets a fresh graph.
     */
    private val koin = koinApplication {
            modules(
                module {
                    single<Context> { RuntimeEnvironment.getApplication() }
                    single { AppCoroutineScope() }
                },
                appModule, dataStoreModule, httpClientModule, definitionsModule, useCaseDefinitionsModule,
                stringsModule, uiKoinModule, uiMapperModule,
                module {
                    // The consent fake overrides only the members these tests reach; the rest go
                    // to a null-returning proxy.
                    single<ConsentRepository> { Consent }
                    single<PlayerQueueRepository> { NoQueue }
                    single<DownloadListStateRepository> { unbound() }
                    single<DownloadStateRepository> { unbound() }
                    single<HitSender> { unbound() }
                    single<Clock> { Clock.System }
                    // The screen's action dispatcher: nothing is tapped here.
                    factory<UiActionMapper> { unbound() }
                },
            )
        }.koin

    /**
     * Maps a single html item in Shape.NONE and returns its widget, whose vendor decides between
     * embed and fallback.
     */
    private fun item(vendor: String) =
        (koin.get<MobileItemMapper>().mapItem("page", 0, html(vendor), Shape.NONE) as ContentItem.HtmlItem).widget

    private fun show(html: Html) = koin.get<HtmlUiMapper>().mapHtml(html)

    @Test
    fun embedIsShownOnlyWithTheVendorsConsent() {
        // isVendorEnabled is false for "c:facebook", so the fallback card is chosen.
        assertTrue(show(item("c:facebook")) is RichContent.Fallback)
        val embed = show(item("c:twitter")) as RichContent.Embed

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { HtmlContent(embed) }
        // Idling runs the composition, so the WebView exists and has loaded its data before it is
        // searched for.
        shadowOf(Looper.getMainLooper()).idle()
        val web = find(activity.window.decorView)!!
        // The shadow records the last loadDataWithBaseURL call, so the base URL and the HTML can
        // be compared directly.
        val loaded = shadowOf(web).lastLoadDataWithBaseURL
        assertEquals("https://platform.example.org/" to "<blockquote>Hi</blockquote>", loaded.baseUrl to loaded.data)
        assertTrue(web.settings.javaScriptEnabled)
    }

    // Consent given later (Didomi reports vendors without the "c:" prefix) updates the shown page.
    @Test
    fun consentGivenLaterShowsTheEmbed() = runBlocking {
        val page = item("c:facebook")
        // Takes the first update the consent flow emits; observeConsentChanges emits once here,
        // and the update reflects getVendorStatuses.
        val update = koin.get<VendorConsentFlowRepository>().consentFlow().first()
        // "facebook" is true in the statuses, so the same page mapped as a fallback before now
        // shows its embed.
        assertTrue(show(applyUpdate(update, page)) is RichContent.Embed)
        // "instagram" is false in the statuses, so its item stays a fallback.
        assertTrue(show(applyUpdate(update, item("c:instagram"))) is RichContent.Fallback)
    }

    /**
     * Searches the view tree depth first and returns the first WebView it meets, or null if there
     * is none.
     */
    private fun find(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }

    /**
     * The JSON gives the vendor id, a fallback id and an embed with content and a base URL; the
     * first test asserts on those exact values.
     */
    private fun html(vendor: String) = zenretoJson.decodeFromString(
        MobileItemResponse.serializer(),
        """{"type": "html", "widget": {"vendorId": "$vendor", "fallback": {"id": "f"},
            "embed": {"content": "<blockquote>Hi</blockquote>", "baseUrl": "https://platform.example.org/"}}}""",
    )

    private object Consent : ConsentRepository by unbound() {
        override fun isVendorEnabled(vendorId: String) = vendorId == "c:twitter"
        override fun observeConsentChanges() = flowOf("changed")
        // Statuses are keyed without the "c:" prefix, unlike the ids passed to isVendorEnabled.
        override fun getVendorStatuses() = mapOf("twitter" to true, "facebook" to true, "instagram" to false)
    }

    /**
     * The queue is always empty, and every write is a no-op.
     */
    private object NoQueue : PlayerQueueRepository {
        override fun observeQueue() = flowOf(emptyList<String>())
        override fun getQueue() = emptyList<String>()
        override suspend fun enqueue(mediaId: String) = Unit
        override suspend fun insertAt(mediaId: String, position: Int) = Unit
        override suspend fun remove(mediaId: String) = Unit
        override suspend fun isQueued(mediaId: String) = false
    }
}

/**
 * Builds a proxy for any interface whose every call returns null, for bindings that the tests
 * never use in a meaningful way.
 */
private inline fun <reified T> unbound(): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T
