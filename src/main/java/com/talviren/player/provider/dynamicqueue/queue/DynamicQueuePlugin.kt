/*
 * A queue plugin that keeps DefaultQueuePlugin's behaviour and default title, but handles commands
 * only for browser ids under the dynamic queue root; subclasses cannot override that test.
 */
package com.talviren.player.provider.dynamicqueue.queue

import android.content.res.Resources

import com.talviren.player.provider.R
import com.talviren.player.provider.implementation.queue.implementation.DefaultQueuePlugin

open class DynamicQueuePlugin(
  resources: Resources,
  defaultQueueTitle: CharSequence? = resources.getString(R.string.player_provider_queue_title),
) : DefaultQueuePlugin(resources, defaultQueueTitle) {

  public final override fun handlesCommands(parentMediaBrowserId: String) =
    parentMediaBrowserId.startsWith("rfplayer://player.dynamic.queue.rf/")
}
