package app.injection

import action.handlers.ExternalContentHandler
import action.handlers.ShareActionHandler
import android.app.Activity
import android.content.Intent
import android.provider.Settings
import app.mapper.ActionMapper
import com.talviren.app.android_mobile.AndroidMobileApplication
import com.talviren.app.android_mobile.AppTestRunner
import fr.talviren.domain.models.Action
import fr.talviren.domain.models.ActionOrigin
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import zenreto.models.ActionResponse
import zenreto.zenretoJson

// Acting on items (N4), as the activity's Koin module hands out the handlers: a layout's share
// action opens the system chooser with the item's link, a web link opens in the browser, a settings
// link opens the app's notification settings.
@RunWith(AppTestRunner::class)
@Config(application = AndroidMobileApplication::class)
class ActivityActionHandlersTest {

    @Test
    fun shareAndOpenLinksStartTheSystemScreens() {
        // A layout's share action, as the app's mapper reads it (its uuid is not what is shared).
        val share = GlobalContext.get().get<ActionMapper>().mapAction(zenretoJson.decodeFromString(ActionResponse.serializer(),
            """{"type": "share", "uuid": "u42", "url": "https://example.org/show/42", "subject": "Show"}""")) as Action.Share
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val koin = koinApplication {
            modules(createModule(), module { single<Activity>(named("ACTIVITY_CONTEXT_QUALIFIER")) { activity } })
        }.koin
        val started = shadowOf(activity)
        val origin = ActionOrigin.Unspecified

        koin.get<ShareActionHandler>().share(share)
        // Each read of nextStartedActivity takes the next started intent, so the reads must follow
        // the order of the handler calls.
        val chooser = started.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The typed getParcelableExtra overload exists only from API 33, so the test must run on
        // that SDK level or later.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("https://example.org/show/42", send.getStringExtra(Intent.EXTRA_TEXT))

        val links = koin.get<ExternalContentHandler>()
        links.handle(Action.Open.ExternalContent("https://example.org/help", null, origin, null))
        val view = started.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://example.org/help", view.action to view.dataString)

        links.handle(Action.Open.ExternalContent("app://settings/notifications", null, origin, null))
        val settings = started.nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)
        // The settings screen is told which app to show through the package extra.
        assertEquals(activity.packageName, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }
}
