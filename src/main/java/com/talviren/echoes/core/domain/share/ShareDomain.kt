/*
 * Turns share requests posted on the event bus into an Android share sheet. The constructor
 * registers the instance on the bus. onEvent receives each ShareDiffusionCallEvent on the main
 * thread, and share builds a plain-text send intent wrapped in a chooser.
 */
package com.talviren.echoes.core.domain.share

import android.content.Context
import android.content.Intent
import com.talviren.echoes.core.R
import com.talviren.echoes.core.domain.share.event.ShareDiffusionCallEvent
import com.talviren.echoes.core.utils.Log
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ShareDomain(val context: Context, eventBus: EventBus) {

    init {
        eventBus.register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ShareDiffusionCallEvent) {
        Log.v(LOG_TAG, "onShareDiffusionCallEvent")
        share(event.diffusionTitle, event.diffusionUrl)
    }

    private fun share(title: String, url: String?) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            // The chooser is started from a plain Context, which Android only allows with
            // FLAG_ACTIVITY_NEW_TASK; the chooser intent below also gets the flag because it is
            // the one actually launched.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            type = SHARE_INTENT_TYPE
            putExtra(Intent.EXTRA_SUBJECT, title)
            putExtra(
                Intent.EXTRA_TEXT,
                if (url.isNullOrEmpty()) {
                    context.getString(R.string.share_default_text, title)
                } else {
                    context.getString(R.string.share_default_with_url_text, title, url)
                }
            )
        }

        Intent.createChooser(
            intent,
            context.getString(R.string.share_dialog_title)
        ).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK }.also {
            context.startActivity(it)
        }
    }

    companion object {
        private val LOG_TAG = ShareDomain::class.java.simpleName

        private const val SHARE_INTENT_TYPE = "text/plain"
    }
}
