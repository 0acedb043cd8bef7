package app.auth3

import action.handlers.EditContentListHandler
import android.app.Activity
import android.os.Looper
import android.util.Base64
import app.account2.AccountViewModel
import app.account2.Router
import app.builder.ActionKind
import app.builder.ContentItem
import app.builder.ContentListType
import app.config4.LayoutNavigator
import app.enums.PlayerController
import app.mapper.ButtonMapper
import app.repository.ContentListUpdatesRepository
import app.startup2.ActivityModule
import app.ui.model.ScreenUiModel
import app.update.applyUpdate
import app.usecase.IsLoggedUseCase
import app.usecase.LibraryCountsUseCase
import app.widget.ButtonResponse
import com.sun.net.httpserver.HttpServer
import com.talviren.app.android_mobile.AndroidMobileApplication
import com.talviren.app.android_mobile.AppTestRunner
import com.talviren.app.android_mobile.idleUntil
import fr.talviren.domain.models.AccountParams
import fr.talviren.domain.models.Action
import fr.talviren.domain.models.Parameters.CacheKey
import fr.talviren.domain.models.StateUpdate
import io.ktor.client.engine.okhttp.OkHttp
import java.net.InetSocketAddress
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import zenreto.zenretoJson
import Re.HttpClientProvider

// Account (N18): the account screen, built as the app's screen factory builds it, logs in through
// the account module's repository to a gate on this machine and then shows the signed-in account;
// the signed-in user's library follows (N14).
@RunWith(AppTestRunner::class)
@Config(application = AndroidMobileApplication::class)
class AccountModuleLoginTest {

    @Test
    fun accountScreenLogsInThroughTheGate() = runBlocking {
        val payload = Base64.encodeToString("""{"exp":${System.currentTimeMillis() / 1000 + 3600}}""".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
        val jwt = "h.$payload.s"
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        fun HttpServer.answer(path: String, reply: (String, String?) -> Pair<Int, String>) = createContext(path) { ex ->
            val (code, text) = reply(ex.requestBody.reader().readText(), ex.requestHeaders.getFirst("Authorization"))
            val body = text.toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(code, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.answer("/login") { body, _ ->
            if (body.contains("\"password\":\"secret\"")) 200 to """{"uuid":"u1","token":"$jwt","refreshToken":"r1"}"""
            else 400 to """{"errCode":"e101"}"""
        }
        server.answer("/details") { _, auth ->
            if (auth == "Bearer $jwt") 200 to """{"mail":"a@b.fr"}""" else 401 to """{"errCode":"e111"}"""
        }
        // The library API takes the changes sent to the user's lists.
        server.answer("/zenreto/app/library/playlistsItems") { _, _ -> 200 to "{}" }
        server.start()
        // The screen's own scope, as navigation.createScreen makes it.
        val scope = MainScope()
        val app = RuntimeEnvironment.getApplication()
        try {
            val koin = GlobalContext.get()
            idleUntil { koin.getOrNull<PlayerController>() != null }
            // The app's HTTP clients go to this machine, and so does the gate's address.
            val engine = OkHttp.create {
                addInterceptor { chain ->
                    val url = chain.request().url.newBuilder().scheme("http").host("127.0.0.1").port(server.address.port).build()
                    chain.proceed(chain.request().newBuilder().url(url).build())
                }
            }
            koin.loadModules(listOf(module { factory { HttpClientProvider(get(), null, engine) } }), allowOverride = true)
            koin.loadModules(listOf(module {
                single { AuthRemoteDataSource("TALVIREN", get<HttpClientProvider>().createClient("http://127.0.0.1:${server.address.port}/", false, json, app.cacheDir.path)) }
            }), allowOverride = true)
            ActivityModule.loadActivityModule(Robolectric.buildActivity(Activity::class.java).setup().get())
            // The device's saved passwords (Credential Manager) have none here: the host's credential
            // service never answers.
            koin.loadModules(listOf(module {
                factory<Router> { object : Router {
                    override suspend fun fetchCredentials(onResult: (String, String) -> Unit) = Unit
                    override suspend fun createPassword(id: String, password: String) = Unit
                } }
            }), allowOverride = true)
            // A sign-in action opens the account screen, which the app builds with its own scope.
            koin.get<LayoutNavigator>().setAccount(AccountParams.SignIn(false, Action.None, false))
            idleUntil { runCatching { (koin.get<LayoutNavigator>() as app.config4.TabNavigationPresenter).getAccountParams() }.isSuccess }
            val screen = koin.get<AccountViewModel> { parametersOf(scope) }
            scope.launch { screen.state.collect {} }
            idleUntil { screen.state.value is ScreenUiModel.TitledScreen.FormScreen }

            fun form() = screen.state.value as ScreenUiModel.TitledScreen.FormScreen
            // The fields are typed in; the submit button then carries what was typed.
            fun logIn(password: String) {
                form().firstInput!!.input.action.handle("a@b.fr")
                form().secondInput!!.input.action.handle(password)
                idleUntil { "password=$password)" in form().submit.toString() }
                form().submit.buttonUiModel.action.onClick()
            }
            logIn("wrong")
            idleUntil { form().secondInput!!.input.error == "Adresse e-mail ou mot de passe incorrect." }
            logIn("secret")
            idleUntil { screen.state.value is ScreenUiModel.TitledScreen.SettingsScreen }
            assertTrue(screen.state.value.toString(), "a@b.fr" in screen.state.value.toString())
            assertTrue(koin.get<IsLoggedUseCase>().isLoggedIn())

            // Library (N14): a favourite added from a card reaches what the screens observe: the
            // card's icon turns to "remove" and the library's favourite count (the list's hash) changes.
            val seen = java.util.concurrent.CopyOnWriteArrayList<StateUpdate>()
            scope.launch { koin.get<ContentListUpdatesRepository>().observeEvents().collect { seen += it } }
            scope.launch { koin.get<LibraryCountsUseCase>().countsUpdates().collect { seen += it } }
            shadowOf(Looper.getMainLooper()).idle()
            val icon = koin.get<ButtonMapper>().toButton(zenretoJson.decodeFromString(ButtonResponse.serializer(),
                """{"type": "favoriteIcon", "style": "blanked", "size": "m", "width": "wrap", "id": "s3", "action": {"type": "favorite", "id": "s3", "toggle": true}}"""))!!
            assertEquals(ActionKind.Add, (icon.content as ContentItem.ActionItem.Icon).actionType)
            koin.get<EditContentListHandler>().handleEditContentList(icon.action as Action.EditContentList)
            val added = StateUpdate.ListMembershipChange.Added("s3", ContentListType.Favorite)
            val favouriteCount = StateUpdate.ParameterDynamicValue(CacheKey.ContentListHash(ContentListType.Favorite, listOf("s3").hashCode()))
            // The screens' first values come before it; the count follows the change.
            idleUntil { added in seen && favouriteCount in seen }
            assertEquals(ActionKind.Remove, (applyUpdate(added, icon).content as ContentItem.ActionItem.Icon).actionType)
            assertTrue(seen.toString(), favouriteCount in seen)
        } finally {
            scope.cancel()
            server.stop(0)
        }
    }
}
