/*
 * Runs the whole app against a stub backend started on a free local port, plays a three-episode
 * queue and waits for its first item. It then maps an episode page's queue button from JSON and
 * handles its edit-content-list action. The episode must become the player's next item and must
 * also be stored in the saved queue. Mapping the same JSON again must now give a remove action,
 * and handling it must take the episode out of both, leaving the original upcoming items.
 */
package app.usecase

import action.handlers.EditContentListHandler
import androidx.media3.common.Player
import app.builder.ActionKind
import app.enums.PlayerController
import app.koin.AppKoinModule
import app.mapper.ButtonMapper
import app.player.MediaId
import app.player.PlayerState
import app.player.currentItem
import app.widget.ButtonResponse
import com.talviren.app.android_mobile.AndroidMobileApplication
import com.talviren.app.android_mobile.AppTestRunner
import com.talviren.app.android_mobile.idleUntil
import com.talviren.app.android_mobile.playerToThisMachine
import domain.PlayerQueueRepository
import fr.talviren.domain.models.Action
import java.io.File
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import zenreto.zenretoJson

// Issue 34: an episode added to the queue from its page while another plays is the player's next,
// not only saved for a later list; its "Retirer" takes it out of both.
@RunWith(AppTestRunner::class)
@Config(application = AndroidMobileApplication::class)
class QueueUpdaterTest {

    @Test
    fun episodeAddedFromItsPageIsPlayedNext() = runBlocking {
        val koin = GlobalContext.get()
        idleUntil { koin.getOrNull<PlayerController>() != null }
        // Opens and closes a socket on port 0 only to learn a free port for the backend.
        val port = ServerSocket(0).use { it.localPort }
        backend.Backend.start(port, File("stubs/backend")).use {
            playerToThisMachine(port, hostInPath = true)
            val controller = koin.get<PlayerController>()
            controller.playAodQueue("matinale-12", listOf("matinale-12", "journal-40", "matinale-11"), 0)
            idleUntil { (controller.getPlayerState().value as? PlayerState.Playback)?.currentItem()?.mediaId == MediaId.AodId("matinale-12") }
            // Reads the media3 player inside the active renderer by reflection, to list the items
            // as the player itself holds them.
            val media3 = ReflectionHelpers.getField<Player>(controller.getActiveRenderer(), "player")
            // Titles of the items after the current one, in play order.
            fun upcoming() = (media3.currentMediaItemIndex + 1 until media3.mediaItemCount).map { media3.getMediaItemAt(it).mediaMetadata.title.toString() }
            // The saved queue is taken from the app module's own graph, not from the koin looked
            // up above.
            val saved = AppKoinModule.module.get<PlayerQueueRepository>()
            // The episode page's queue button (stubs/backend/Layouts.kt), mapped as the page maps it;
            // it offers Remove once the episode is queued.
            fun button() = koin.get<ButtonMapper>().toButton(zenretoJson.decodeFromString(ButtonResponse.serializer(),
                """{"type": "textLeadingIcon", "style": "filled", "size": "m", "width": "wrap", "text": "Ajouter à la file d'attente", "assetId": "ic_list_add_stroked",
                   "action": {"type": "queue", "id": "entretien-7", "isEpisodeInQueue": false}}"""))!!.action as Action.EditContentList

            koin.get<EditContentListHandler>().handleEditContentList(button())
            idleUntil { upcoming().firstOrNull() == "Un architecte des villes" }
            // The saved queue's contents serve as the failure message.
            assertTrue(saved.getQueue().toString(), "entretien-7" in saved.getQueue())

            val remove = button()
            assertEquals(ActionKind.Remove, remove.actionType)
            koin.get<EditContentListHandler>().handleEditContentList(remove)
            idleUntil { "Un architecte des villes" !in upcoming() && "entretien-7" !in saved.getQueue() }
            // After removal, the upcoming items are the two that followed the first episode, in
            // their original order.
            assertEquals(listOf("Journal du 12 mars", "La réforme des retraites"), upcoming())
        }
    }
}
