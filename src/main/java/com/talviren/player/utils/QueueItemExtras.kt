/*
 * Null-tolerant Bundle readers for queue item extras. A null bundle reads as not persisted and as
 * having no section title or subtitle.
 */
package com.talviren.player.utils

import android.os.Bundle

/**
 * Readers of the queue item extras written by OrderedBrowserItemPlugin.
 */
fun Bundle?.isPersisted(): Boolean = this?.getBoolean("EXTRA_QUEUE_ITEM_IS_PERSISTED_KEY", false) ?: false

fun Bundle?.getQueueItemSectionTitle(): String? = this?.getString("EXTRA_QUEUE_ITEM_SECTION_TITLE_KEY")

fun Bundle?.getQueueItemSectionSubTitle(): String? = this?.getString("EXTRA_QUEUE_ITEM_SECTION_SUBTITLE_KEY")
