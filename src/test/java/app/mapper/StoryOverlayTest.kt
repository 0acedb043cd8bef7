/*
 * Decodes a storyOverlay action from JSON, maps it through the ActionMapper of a globally started
 * Koin, and checks the floating dialog request it yields: its paged section, selected index,
 * playlist ids and card chapters. A second test maps one card with StoryUiMapper and renders it in
 * a Robolectric activity, reading its texts from the semantics tree. Koin starts when the test
 * instance is created and stops after each test, so each test gets a fresh graph. Dependencies the
 * stories never use are bound to proxies that answer null to every call.
 */
package app.mapper

import analytics4.HitSender
import android.content.Context
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import app.builder.ContentSection
import org.jetbrains.compose.resources.AndroidContextProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import ui.story.RfCardStory
import app.builder.MediaPlayerState
import app.di2.definitionsModule
import app.logging.appModule
import app.prefs.dataStoreModule
import app.repository.DownloadListStateRepository
import app.repository.DownloadStateRepository
import app.repository.PlayerStateRepository
import app.startup.AppCoroutineScope
import app.model2.UiAction
import app.ui.model.uiKoinModule
import consent.ConsentRepository
import cyvivex.CyviVexFactory
import image.CyviVex
import domain.PlayerQueueRepository
import fr.talviren.domain.models.Action
import fr.talviren.domain.models.ContentItem
import fr.talviren.domain.models.LayoutRequest
import fr.talviren.domain.models.ScreenModule
import java.lang.reflect.Proxy
import kotlinx.datetime.Clock
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ui.mapper.StoryUiMapper
import ui.mapper.UiActionMapper
import zenreto.models.ActionResponse
import zenreto.zenretoJson
import Re.module as httpClientModule
import app.ui.screen.appModule as stringsModule
import di.definitionsModule as useCaseDefinitionsModule
import ui.mapper.module as uiMapperModule

// Stories (N5): a "storyOverlay" action opens a floating dialog holding the story's cards, opened
// at the story's index, that play their clips in turn; each card is drawn with its title and podcast.
@RunWith(RobolectricTestRunner::class)
class StoryOverlayTest {

    @After
    fun tearDown() = stopKoin()

    // Global, as the start loads it: the story and highlight mappers are looked up lazily.
    private val koin = startKoin {
        modules(
            module {
                // The Robolectric application, served wherever the real modules ask for a Context.
                single<Context> { RuntimeEnvironment.getApplication() }
                single { AppCoroutineScope() }
            },
            appModule, dataStoreModule, httpClientModule, definitionsModule, useCaseDefinitionsModule,
            stringsModule, uiKoinModule, uiMapperModule,
            module {
                // Each of these proxies answers null to any call, so the mapping must not rely on
                // them.
                single<PlayerQueueRepository> { unbound() }
                single<DownloadListStateRepository> { unbound() }
                single<DownloadStateRepository> { unbound() }
                single<HitSender> { unbound() }
                single<ConsentRepository> { unbound() }
                single<Clock> { Clock.System }
                // A fixed Idle state rather than a null-answering proxy.
                single<PlayerStateRepository> { Idle }
                // The image URLs, as the player's Koin builds them (app/di10).
                single<CyviVex> { CyviVexFactory.create() }
                // The screen's action dispatcher: nothing is tapped here.
                factory<UiActionMapper> { Untapped }
            },
        )
    }.koin

    /**
     * Decodes with the app's zenretoJson format, maps, and casts to Action.Open.Story; any other
     * action type fails the cast.
     */
    private fun open(json: String) =
        koin.get<ActionMapper>().mapAction(zenretoJson.decodeFromString(ActionResponse.serializer(), json)) as Action.Open.Story

    @Test
    fun storyOverlayOpensItsCardsAtTheIndex() {
        val action = open(STORY)

        assertEquals(LayoutRequest.Dialog.DialogType.FLOATING, action.layoutRequest.type)
        // requestData must be the Story variant and its layout a PagedSection, or these casts
        // throw ClassCastException.
        val story = (action.layoutRequest.requestData as LayoutRequest.Dialog.RequestData.Story).layout
            as ContentSection.PagedSection
        // STORY's story index is 1, so the second card is the one opened.
        assertEquals(1, story.selectedIndex)
        val cards = story.highlights.single() as ScreenModule.ItemsScreenModule.Story
        // e1 and e2 are the ids the two cards' playAodClip display actions carry.
        assertEquals(listOf("e1", "e2"), cards.playlistAction.playlist.map { it.id })
        val chapters = cards.items.map { (it as ContentItem.Story).widget }
        // Each widget keeps its title label and its position: Episode 1 at 0, Episode 2 at 1.
        assertEquals(listOf("Episode 1" to 0, "Episode 2" to 1), chapters.map { it.title.label to it.index })

        // An overlay that carries no story opens an empty one.
        val empty = open(STORY.substringBefore(""", "story"""") + "}").layoutRequest.requestData
        // The cut JSON keeps only the title, podcast and track fields; with no story the layout is
        // an EmptySection.
        assertTrue((empty as LayoutRequest.Dialog.RequestData.Story).layout is ContentSection.EmptySection)
    }

    @Test
    fun storyCardShowsItsTitleAndPodcast() {
        val story = (open(STORY).layoutRequest.requestData as LayoutRequest.Dialog.RequestData.Story).layout
        // items[1] is the second card, Episode 2.
        val card = ((story as ContentSection.PagedSection).highlights.single() as ScreenModule.ItemsScreenModule).items[1]
        val second = koin.get<StoryUiMapper>().toStoryUi((card as ContentItem.Story).widget)
        // The card JSON defines no secondaryButton, so the mapped UI leaves it null.
        assertEquals(null, second.secondaryButton)
        // Compose resources read their context from the provider a device installs from the
        // library's manifest.
        Robolectric.setupContentProvider(AndroidContextProvider::class.java, "org.example.resources.AndroidContextProvider")
        // A bare ComponentActivity hosts the composable; setup drives it through to resumed.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { RfCardStory(second) }
        // Idling the main looper runs the pending composition before the tree is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Two levels under the content view sits the compose root, which exposes the semantics
        // tree.
        val root = (activity.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as RootForTest
        // Depth first, parent before children, over the unmerged tree, so nested texts stay
        // separate entries.
        fun texts(n: SemanticsNode): List<String> =
            n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } + n.children.flatMap(::texts)
        // Only the title and subtitle labels appear as text, in that order.
        assertEquals(listOf("Episode 2", "Show"), texts(root.semanticsOwner.unmergedRootSemanticsNode))
    }

    /**
     * Any action it maps becomes a UiAction proxy whose every method answers null.
     */
    private object Untapped : UiActionMapper {
        override fun toUiAction(action: Action) = unbound<UiAction>()
    }

    private object Idle : PlayerStateRepository {
        override fun getCurrentState() = MediaPlayerState.Idle
    }

    private companion object {
        /**
         * One card for episode n: title Episode n, subtitle Show, cover cover n, and a playAodClip
         * display action with id and playable e n over a range from 0 to 30.
         */
        fun card(n: Int) = """{"type": "cardStory", "widget": {
            "title": {"style": "titleLarge", "label": "Episode $n"}, "subtitle": {"style": "textMedium", "label": "Show"},
            "logo": {"id": "show"}, "backgroundImage": {"type": "rectangle", "id": "cover$n", "imageRatio": "16:9"},
            "overlay": {"type": "plain", "color": "#CC000000", "isLight": false},
            "primaryButton": {"type": "icon", "style": "filled", "assetId": "play", "action": $OPEN},
            "displayAction": {"type": "playAodClip", "id": "e$n", "title": "Episode $n", "playable": "e$n",
              "podcastId": "p", "podcastTitle": "Show", "range": {"start": 0, "end": 30}}}}"""

        /**
         * Every card's primary button opens this external URL.
         */
        const val OPEN = """{"type": "openExternalContent", "url": "https://example.org/episode"}"""

        /**
         * A storyOverlay at index 1 with one story highlight holding cards 1 and 2; the empty case
         * cuts this JSON at its story key.
         */
        val STORY = """{"type": "storyOverlay", "title": "Stories", "podcastId": "p", "podcastTitle": "Show",
            "trackId": "t", "story": {"index": 1, "highlights": [{"format": "story", "items": [${card(1)}, ${card(2)}]}]}}"""
    }
}

/**
 * A proxy of interface T whose every method call answers null; Proxy accepts interfaces only.
 */
private inline fun <reified T> unbound(): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T
