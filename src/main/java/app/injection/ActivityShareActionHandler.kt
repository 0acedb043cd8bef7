package app.injection

import action.handlers.ShareActionHandler
import android.app.Activity
import android.content.Intent
import fr.talviren.domain.models.Action

// Share handler: opens the system share chooser with plain-text action id; used by the module factories.
class ActivityShareActionHandler(
    private val activity: Activity,
) : ShareActionHandler {
    /**
     * Only the action id is shared, as plain text; nothing else from the action is sent.
     */
    override fun share(action: Action.Share) {
        val sendIntent =
            Intent().apply {
                this.action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, action.id)
                type = "text/plain"
            }
        // A null title leaves the chooser heading to the system default.
        val shareIntent = Intent.createChooser(sendIntent, null)
        activity.startActivity(shareIntent)
    }
}
