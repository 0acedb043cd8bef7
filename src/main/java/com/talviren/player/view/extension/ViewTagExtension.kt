/*
 * Typed getters and setters over View tags, with each pair sharing one resource id as its key so
 * values travel with the view, for example to click handlers. The getters use safe casts and
 * return null when the tag is unset or holds another type. The onclick value is returned untyped.
 */
package com.talviren.player.view.extension

import android.os.Bundle
import android.view.View
import com.talviren.player.view.R
import com.talviren.player.view.binder.model.OptionalAction

internal fun View.getQueueItemMediaBrowserIdTag() = getTag(R.id.tag_view_queue_item_media_browser_id_value) as? String

internal fun View.setQueueItemMediaBrowserIdTag(value: String) {
    setTag(R.id.tag_view_queue_item_media_browser_id_value, value)
}

internal fun View.getOnClickValueTag() = getTag(R.id.tag_view_onclick_value)

internal fun View.setOnClickValueTag(value: Any) {
    setTag(R.id.tag_view_onclick_value, value)
}

internal fun View.getCustomActionTag() = getTag(R.id.tag_view_custom_action) as? OptionalAction.Custom

internal fun View.setCustomActionTag(customAction: OptionalAction.Custom) {
    setTag(R.id.tag_view_custom_action, customAction)
}

internal fun View.getActionExtrasTag() = getTag(R.id.tag_view_action_extras) as? Bundle

internal fun View.setActionExtrasTag(extras: Bundle?) {
    // Passing null clears any previously stored extras.
    setTag(R.id.tag_view_action_extras, extras)
}
