/*
 * Uses the app's global Koin and waits until PlayerController resolves. It builds a download
 * action through DslFactory and expects an Action.Open.Promote whose layout request wraps the
 * original download of "e1". PromoteUseCase.promoteDialog turns that request into a default
 * section. The test gathers the actions of every button container in its item modules and expects
 * one sign-in and one sign-up account action, each carrying the same download. Each cast fails the
 * test if it meets any other type.
 */
package app.library

import app.builder.ContentSection
import app.builder.DslFactory
import app.enums.PlayerController
import app.usecase.PromoteUseCase
import com.talviren.app.android_mobile.AndroidMobileApplication
import com.talviren.app.android_mobile.AppTestRunner
import com.talviren.app.android_mobile.idleUntil
import fr.talviren.domain.models.AccountParams
import fr.talviren.domain.models.Action
import fr.talviren.domain.models.ContentItem
import fr.talviren.domain.models.LayoutRequest
import fr.talviren.domain.models.ScreenModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.Config

// Promote screen (N22): a signed-out user who taps download gets the promote dialog, whose sign-in
// and sign-up buttons open the account screen carrying the download to resume.
@RunWith(AppTestRunner::class)
@Config(application = AndroidMobileApplication::class)
class PromoteLayoutTest {

    @Test
    fun guestDownloadOpensPromoteWithAccountButtons() = runBlocking {
        val koin = GlobalContext.get()
        // Polls until the global container can resolve PlayerController, before anything else is
        // taken from it.
        idleUntil { koin.getOrNull<PlayerController>() != null }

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
    }
}
