/*
 * Runs the composed AccountScreen against a backend started on a free local port from the files in
 * stubs/backend. The account gate is pointed at that backend and a login is done through
 * LogInUseCase before the screen is built. The UI is driven through the Compose semantics tree:
 * helpers collect every node under the content view, read each node's texts and content
 * descriptions, and click the outermost clickable node that holds a label. Overlays pushed through
 * MessagePusher are collected, so the confirmation dialog and the snackbar can be checked.
 */
package app.compose

import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.core.view.children
import app.account2.AccountViewModel
import app.config4.LayoutNavigator
import app.dates.MessagePusher
import app.dates.PushMessageHandler
import app.enums.PlayerController
import app.startup2.ActivityModule
import app.usecase.IsLoggedUseCase
import app.usecase.LogInUseCase
import button.ButtonContent
import com.talviren.app.android_mobile.AndroidMobileApplication
import com.talviren.app.android_mobile.AppTestRunner
import com.talviren.app.android_mobile.gateToThisMachine
import com.talviren.app.android_mobile.ShadowCredentialManager
import com.talviren.app.android_mobile.idleUntil
import fr.talviren.domain.models.AccountParams
import fr.talviren.domain.models.Action
import fr.talviren.domain.models.authentication.LogInError
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import ui.sheet.model.Overlay

// Account (N18): the signed-in account's page, as the app composes it, lists its three rows; a tap
// on one opens its form, and the deletion, confirmed in its dialog, deletes the account at the gate
// (the stand-in backend's) and signs out, with a snackbar that says so.
@RunWith(AppTestRunner::class)
@Config(application = AndroidMobileApplication::class, shadows = [ShadowCredentialManager::class])
class AccountSettingsRowsTest {

    @Test
    fun rowsOpenTheirFormsAndTheDeletionSignsOut() {
        // A socket on port 0 is opened and closed only to learn a free port number, which the
        // backend then binds.
        val port = java.net.ServerSocket(0).use { it.localPort }
        // use closes the backend when the block ends, including on failure.
        backend.Backend.start(port, java.io.File("stubs/backend")).use {
            val scope = MainScope()
            try {
                val koin = GlobalContext.get()
                idleUntil { koin.getOrNull<PlayerController>() != null }
                // The account gate's client goes to the stand-in's gate, where the catalogue's account signs in.
                gateToThisMachine("http://127.0.0.1:$port/gate.api.example/")
                // login returns null when it succeeds and a LogInError otherwise, as the two
                // assertions on it show.
                fun logIn() = runBlocking { LogInUseCase(koin.get()).login("lea@example.org", "Ecoute2025!") }
                assertEquals(null, logIn())

                val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
                ActivityModule.loadActivityModule(activity)
                koin.get<LayoutNavigator>().setAccount(AccountParams.SignIn(false, Action.None, false))
                // getAccountParams throws until setAccount has taken effect, so runCatching turns
                // it into a poll condition.
                idleUntil { runCatching { (koin.get<LayoutNavigator>() as app.config4.TabNavigationPresenter).getAccountParams() }.isSuccess }
                // The snackbars and dialogs the main view would show.
                val shown = mutableListOf<Overlay>()
                // The cast exposes the handler's output flow, and each overlay is appended in the
                // order it is pushed.
                scope.launch { (koin.get<MessagePusher>() as PushMessageHandler).output.collect { shown += it } }
                // As the shell's account screen builds it.
                val screen = koin.get<AccountViewModel> { parametersOf(scope) }
                activity.setContent { AccountScreen(screen) }
                // Waits for the page title and the signed-in account's e-mail, which show that the
                // logged-in session reached the screen.
                idleUntil { texts(activity).containsAll(listOf("Mon compte", "lea@example.org")) }

                // Each row opens its form; the form's back arrow comes back to the page.
                for ((row, form) in listOf("Modifier l'adresse e-mail" to "Modifier votre adresse e-mail", "Modifier le mot de passe" to "Mot de passe actuel")) {
                    click(activity, row)
                    idleUntil { form in texts(activity) }
                    click(activity, "Retour")
                    idleUntil { "Supprimer mon compte" in texts(activity) }
                }

                // The deletion row opens its page, whose button asks to confirm in a dialog.
                click(activity, "Supprimer mon compte")
                idleUntil { "Le compte suivant sera supprimé : lea@example.org" in texts(activity) }
                // This button does not delete; it only pushes a dialog overlay.
                click(activity, "Supprimer le compte")
                idleUntil { shown.any { it is Overlay.ModalOverlay.DialogOverlay } }
                val dialog = shown.filterIsInstance<Overlay.ModalOverlay.DialogOverlay>().single().content
                // single() requires exactly one dialog button with this label, and its action
                // performs the deletion.
                dialog.buttonTray!!.buttons.single { (it.content as ButtonContent.Text).text == "Supprimer mon compte" }.action.onClick()
                idleUntil { shown.any { it is Overlay.SnackbarOverlay } }
                assertEquals(listOf("Votre compte a été supprimé."), shown.filterIsInstance<Overlay.SnackbarOverlay>().map { it.content.message })
                // Signed out, and the gate no longer knows the account.
                assertFalse(runBlocking { koin.get<IsLoggedUseCase>().isLoggedIn() })
                // The same credentials are now rejected as an invalid mail or password.
                assertEquals(LogInError.MailOrPasswordInvalid, logIn())
            } finally {
                scope.cancel()
            }
        }
    }

    /**
     * Flattens the tree depth-first, each node before its children.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)

    /**
     * The Compose roots are the RootForTest children of the content view's first child. The
     * unmerged tree keeps each node's own labels.
     */
    private fun all(activity: ComponentActivity) = (activity.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).children
        .filterIsInstance<RootForTest>().flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }.toList()

    /**
     * A node without text or description gives an empty list instead of failing.
     */
    private fun SemanticsNode.labels() = config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } +
        config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() }

    /**
     * All labels on the screen, in tree order.
     */
    private fun texts(activity: ComponentActivity) = all(activity).flatMap { it.labels() }

    // A tap on what shows the label: the node that takes the click, holding it.
    private fun click(activity: ComponentActivity, label: String) {
        // Since all() lists parents before children, the first clickable node whose subtree holds
        // the label is the outermost such node.
        fun find() = all(activity).firstOrNull { n -> SemanticsActions.OnClick in n.config && nodes(n).any { label in it.labels() } }
        idleUntil { find() != null }
        // Invokes the OnClick action directly; !! fails if the node has no action.
        find()!!.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
