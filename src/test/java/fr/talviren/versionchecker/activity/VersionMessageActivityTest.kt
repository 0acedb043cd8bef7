/*
 * Opens VersionMessageActivity from the intent built by its own factory, with an ApplicationInfo
 * parsed by Gson from minimal JSON. texts reads the toolbar subtitle, the description and the
 * button label. tapButton clicks the button and returns the data URI of the activity the shadow
 * recorded as started. For a mandatory, updatable version, the screen shows the changelog, hides
 * the up arrow and opens the store page built from the app id. For a version that cannot be
 * updated, it shows a string resource, the configured message and label, and opens the configured
 * link.
 */
package fr.talviren.versionchecker.activity

import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import com.google.gson.Gson
import fr.talviren.versionchecker.R
import fr.talviren.versionchecker.model.ApplicationInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The version message (A6), from the remote configuration as the checker reads it: a mandatory
// update shows the changelog, gives no way up and its default "Update" button opens the store
// page; a version the device cannot install shows its own message and button link.
@RunWith(RobolectricTestRunner::class)
class VersionMessageActivityTest {

    /**
     * Only id, name and latestVersion are supplied, so each case carries just the fields that its
     * screen reads.
     */
    private fun show(latest: String, mandatory: Boolean, updatable: Boolean): VersionMessageActivity {
        val app = RuntimeEnvironment.getApplication()
        val info = Gson().fromJson("""{"id":"com.example","name":"Radio","latestVersion":$latest}""", ApplicationInfo::class.java)
        val intent = VersionMessageActivity.getStartActivityIntent(app, info, mandatory, updatable)
        return Robolectric.buildActivity(VersionMessageActivity::class.java, intent).setup().get()
    }

    private fun VersionMessageActivity.texts() = listOf(
        findViewById<Toolbar>(R.id.actionbar)!!.subtitle.toString(),
        findViewById<TextView>(R.id.textview_versionmessage_description)!!.text.toString(),
        findViewById<TextView>(R.id.button_versionmessage_update)!!.text.toString(),
    )

    private fun VersionMessageActivity.tapButton(): String? {
        findViewById<TextView>(R.id.button_versionmessage_update)!!.performClick()
        // Returns null when the click started no activity.
        return shadowOf(this).nextStartedActivity?.dataString
    }

    @Test
    fun mandatoryUpdateOpensTheStoreAndUninstallableVersionItsLink() {
        val update = show("""{"versionName":"5.2","changeLog":{"english":"Fixes"}}""", mandatory = true, updatable = true)
        assertEquals(listOf("An update is required", "Fixes", "Update"), update.texts())
        // Masking displayOptions with DISPLAY_HOME_AS_UP gives 0 only when the up arrow is off.
        assertEquals(0, update.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP)
        // The store URL is built from the info's id, "com.example", and not from the test's own
        // package.
        assertEquals("market://details?id=com.example", update.tapButton())

        val blocked = show(
            """{"notUpdatable":{"english":"Android too old","button":{"english":"Help","link":"https://example.org/help"}}}""",
            mandatory = false, updatable = false,
        )
        // The subtitle for a version that cannot be updated comes from this resource, while the
        // description and button text come from the notUpdatable JSON.
        val message = RuntimeEnvironment.getApplication().getString(R.string.version_checker_version_message_not_updatable_version)
        assertEquals(listOf(message, "Android too old", "Help"), blocked.texts())
        assertEquals("https://example.org/help", blocked.tapButton())
    }
}
