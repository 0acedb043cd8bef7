/*
 * Maps each named drawable used by the player UI to a Compose DrawableResource that points at one
 * XML file in a drawable folder under composeResources. Reads begin at the Res.drawable extension
 * properties, each of which hands off to the member of the same name on CommonMainDrawable0. The
 * public get…Drawable functions are the callable side: each forwards to a private create…Drawable
 * builder that assembles the resource from an id string and a single file path. No state is kept
 * here, because every builder call constructs a new object, and the order of the top-level
 * declarations has no effect on lookup.
 */
@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)

package player.drawables

import org.jetbrains.compose.resources.DrawableResource

/**
 * The getter runs on every read of Res.drawable.pause and returns whatever
 * CommonMainDrawable0.pause yields, so nothing is cached or built at this point. Every property in
 * the file follows this one-line delegation, and each property name matches its member name
 * exactly.
 */
public val Res.drawable.pause: DrawableResource
  get() = CommonMainDrawable0.pause

/**
 * This name is used unchanged in three places: the property avd_anim_cast_connecting, the id
 * drawable:avd_anim_cast_connecting and the file avd_anim_cast_connecting.xml. Renaming only one
 * of them breaks the one-to-one match that every entry here keeps.
 */
public val Res.drawable.avd_anim_cast_connecting: DrawableResource
  get() = CommonMainDrawable0.avd_anim_cast_connecting

public val Res.drawable.play_arrow: DrawableResource
  get() = CommonMainDrawable0.play_arrow

/**
 * Although its name begins with avd_anim like the cast entry above, it is still exposed as a plain
 * DrawableResource backed by an .xml path, and nothing in this file treats it differently from the
 * other icons.
 */
public val Res.drawable.avd_anim_queuelist_playing: DrawableResource
  get() = CommonMainDrawable0.avd_anim_queuelist_playing

public val Res.drawable.playlist: DrawableResource
  get() = CommonMainDrawable0.playlist

public val Res.drawable.bookmark: DrawableResource
  get() = CommonMainDrawable0.bookmark

public val Res.drawable.broadcast: DrawableResource
  get() = CommonMainDrawable0.broadcast

public val Res.drawable.checked: DrawableResource
  get() = CommonMainDrawable0.checked

public val Res.drawable.close: DrawableResource
  get() = CommonMainDrawable0.close

public val Res.drawable.drag_horizontal_bars: DrawableResource
  get() = CommonMainDrawable0.drag_horizontal_bars

public val Res.drawable.fast_backward: DrawableResource
  get() = CommonMainDrawable0.fast_backward

public val Res.drawable.fast_forward: DrawableResource
  get() = CommonMainDrawable0.fast_forward

public val Res.drawable.fast_speed: DrawableResource
  get() = CommonMainDrawable0.fast_speed

/**
 * heart and heart_filled are separate entries with separate ids and files. Nothing here links the
 * two, so choosing between them is left to the calling code.
 */
public val Res.drawable.heart: DrawableResource
  get() = CommonMainDrawable0.heart

public val Res.drawable.heart_filled: DrawableResource
  get() = CommonMainDrawable0.heart_filled

public val Res.drawable.ic_cast_connected: DrawableResource
  get() = CommonMainDrawable0.ic_cast_connected

public val Res.drawable.ic_cast_not_connected: DrawableResource
  get() = CommonMainDrawable0.ic_cast_not_connected

/**
 * The bookmark_filled property sits among the ic_ entries, while its builder and wrapper come last
 * in the file. Kotlin resolves top-level declarations regardless of their order, so this placement
 * changes nothing at runtime.
 */
public val Res.drawable.bookmark_filled: DrawableResource
  get() = CommonMainDrawable0.bookmark_filled

public val Res.drawable.ic_document_stroked: DrawableResource
  get() = CommonMainDrawable0.ic_document_stroked

public val Res.drawable.ic_download_filled: DrawableResource
  get() = CommonMainDrawable0.ic_download_filled

public val Res.drawable.ic_error_filled: DrawableResource
  get() = CommonMainDrawable0.ic_error_filled

public val Res.drawable.ic_list_add_stroked: DrawableResource
  get() = CommonMainDrawable0.ic_list_add_stroked

public val Res.drawable.ic_list_remove_stroked: DrawableResource
  get() = CommonMainDrawable0.ic_list_remove_stroked

public val Res.drawable.ic_podcast_stroked: DrawableResource
  get() = CommonMainDrawable0.ic_podcast_stroked

public val Res.drawable.ic_share_stroked: DrawableResource
  get() = CommonMainDrawable0.ic_share_stroked

public val Res.drawable.normal_speed: DrawableResource
  get() = CommonMainDrawable0.normal_speed

public val Res.drawable.off_vertical_bars: DrawableResource
  get() = CommonMainDrawable0.off_vertical_bars

public val Res.drawable.on_vertical_bars: DrawableResource
  get() = CommonMainDrawable0.on_vertical_bars

/**
 * Builds the resource from two parts: the id, which is the drawable: prefix followed by the
 * resource name, and a set holding exactly one ResourceItem. Because that item's qualifier set is
 * empty, the resource has a single variant with no qualifiers to select between.
 */
private fun createPauseDrawable(): DrawableResource {
  // Worked example: for the name pause, the id is drawable:pause and the path ends in
  // drawable/pause.xml. Every builder keeps this id-to-file correspondence, and a new entry should
  // copy it.
  val id = "drawable:pause"
  // The two trailing -1L arguments fill ResourceItem's offset and size parameters, and every
  // builder in this file passes the same pair.
  return org.jetbrains.compose.resources.DrawableResource(id, setOf(org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.talviren.player.player_view.generated.resources/drawable/pause.xml", -1L, -1L)))
}

// Public entry points so CommonMainDrawable0 can build each resource lazily.
public fun getPauseDrawable(): DrawableResource {
  // Calls the private builder on every invocation, so two calls return two distinct
  // DrawableResource objects built from the same id and path. Reusing a single instance is up to
  // the caller.
  return createPauseDrawable()
}

private fun createAvdAnimCastConnectingDrawable(): DrawableResource {
  val id = "drawable:avd_anim_cast_connecting"
  // Only the name differs from createPauseDrawable. The empty qualifier set, the single item and
  // the -1L pair are the same.
  return org.jetbrains.compose.resources.DrawableResource(id, setOf(org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.talviren.player.player_view.generated.resources/drawable/avd_anim_cast_connecting.xml", -1L, -1L)))
}

public fun getAvdAnimCastConnectingDrawable(): DrawableResource {
  return createAvdAnimCastConnectingDrawable()
}

private fun createPlayArrowDrawable(): DrawableResource {
  val id = "drawable:play_arrow"
  return org.jetbrains.compose.resources.DrawableResource(id, setOf(org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.talviren.player.player_view.generated.resources/drawable/play_arrow.xml", -1L, -1L)))
}

public fun getPlayArrowDrawable(): DrawableResource {
  return createPlayArrowDrawable()
}

/**
 * This entry follows the same pattern: id drawable:avd_anim_queuelist_playing, one item and the
 * matching .xml file name.
 */
private fun createAvdAnimQueuelistPlayingDrawable(): DrawableResource {
  val id = "drawable:avd_anim_queuelist_playing"
  return org.jetbrains.compose.resources.DrawableResource(id, setOf(org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.talviren.player.player_view.generated.resources/drawable/avd_anim_queuelist_playing.xml", -1L, -1L)))
}

public fun getAvdAnimQueuelistPlayingDrawable(): DrawableResource {
  return createAvdAnimQueuelistPlayingDrawable()
}

private fun createPlaylistDrawable(): DrawableResource {
  val id = "drawable:playlist"
  return org.jetbrains.compose.resources.DrawableResource(id, setOf(org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.talviren.player.player_view.generated.resources/drawable/playlist.xml", -1L, -1L)))
}

public fun getPlaylistDrawable(): DrawableResource {
  return createPlaylistDrawable()
}

/**
 * bookmark is the unfilled counterpart of bookmark_filled, whose builder comes last in the file.
 * The two entries share no code.
 */
private fun createBookmarkDrawable(): DrawableResource {
  val id = "drawable:bookmark"
  return org.jetbrains.compose.resources.DrawableResource(id, setOf(org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.talviren.player.player_view.generated.resources/drawable/bookmark.xml", -1L, -1L)))
}

public fun getBookmarkDrawable(): DrawableResource {
  return createBookmarkDrawable()
}

private fun createBroadcastDrawable(): DrawableResource {
  val id = "drawable:broadcast"
  return org.jetbrains.compose.resources.DrawableResource(id, setOf(org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.talviren.player.player_view.generated.resources/drawable/broadcast.xml", -1L, -1L)))
}

public fun getBroadcastDrawable(): DrawableResource {
  return createBroadcastDrawable()
}

private fun createCheckedDrawable(): DrawableResource {
  val id = "drawable:checked"
  return org.jetbrains.compose.resources.DrawableResource(id, setOf(org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.talviren.player.player_view.generated.resources/drawable/checked.xml", -1L, -1L)))
}

public fun getCheckedDrawable(): DrawableResource {
  return createCheckedDrawable()
}

private fun createCloseDrawable(): DrawableResource {
  val id = "drawable:close"
  return org.jetbrains.compose.resources.DrawableResource(id, setOf(org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.talviren.player.player_view.generated.resources/drawable/close.xml", -1L, -1L)))
}

public fun getCloseDrawable(): DrawableResource {
  return createCloseDrawable()
}

/**
 * Underscores in the resource name carry into the id and the file name unchanged, but the function
 * names switch to camel case. Here drag_horizontal_bars becomes createDragHorizontalBarsDrawable
 * and getDragHorizontalBarsDrawable.
 */
private fun createDragHorizontalBarsDrawable(): DrawableResource {
  val id = "drawable:drag_horizontal_bars"
  return org.jetbrains.compose.resources.DrawableResource(id, setOf(org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.talviren.player.player_view.generated.resources/drawable/drag_horizontal_bars.xml", -1L, -1L)))
}

public fun getDragHorizontalBarsDrawable(): DrawableResource {
  return createDragHorizontalBarsDrawable()
}

/**
 * fast_backward and fast_forward are independent entries that differ only in name, id and file.
 */
private fun createFastBackwardDrawable(): DrawableResource {
  val id = "drawable:fast_backward"
  return org.jetbrains.compose.resources.DrawableResource(id, setOf(org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.talviren.player.player_view.generated.resources/drawable/fast_backward.xml", -1L, -1L)))
}

public fun getFastBackwardDrawable(): DrawableResource {
  return createFastBackwardDrawable()
}

private fun createFastForwardDrawable(): DrawableResource {
  val id = "drawable:fast_forward"
  return org.jetbrains.compose.resources.DrawableResource(id, setOf(org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.talviren.player.player_view.generated.resources/drawable/fast_forward.xml", -1L, -1L)))
}

public fun getFastForwardDrawable(): DrawableResource {
  return createFastForwardDrawable()
}

/**
 * fast_speed is one of seven *_speed entries: very_slow, slow, normal, fast, very_fast, super_fast
 * and ultra_fast. Each has its own id and file, and no code here orders or groups them.
 */
private fun createFastSpeedDrawable(): DrawableResource {
  val id = "drawable:fast_speed"
  return org.jetbrains.compose.resources.DrawableResource(id, setOf(org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.talviren.player.player_view.generated.resources/drawable/fast_speed.xml", -1L, -1L)))
}

public fun getFastSpeedDrawable(): DrawableResource {
  return createFastSpeedDrawable()
}

private fun createHeartDrawable(): DrawableResource {
  val id = "drawable:heart"
  return org.jetbrains.compose.resources.DrawableResource(id, setOf(org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.talviren.player.player_view.generated.resources/drawable/heart.xml", -1L, -1L)))
}

public fun getHeartDrawable(): DrawableResource {
  return createHeartDrawable()
}

private fun createHeartFilledDrawable(): DrawableResource {
  val id = "drawable:heart_filled"
  return org.jetbrains.compose.resources.DrawableResource(id, setOf(org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.talviren.player.player_view.generated.resources/drawable/heart_filled.xml", -1L, -1L)))
}

public fun getHeartFilledDrawable(): DrawableResource {
  return createHeartFilledDrawable()
}

/**
 * With the ic_ prefix, the prefix stays as written in the id and file name but becomes Ic in the
 * function names. For example, drawable:ic_cast_connected pairs with
 * createIcCastConnectedDrawable.
 */
private fun createIcCastConnectedDrawable(): DrawableResource {
  val id = "drawable:ic_cast_connected"
  return org.jetbrains.compose.resources.DrawableResource(id, setOf(org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.talviren.player.player_view.generated.resources/drawable/ic_cast_connected.xml", -1L, -1L)))
}

public fun getIcCastConnectedDrawable(): DrawableResource {
  return createIcCastConnectedDrawable()
}

/**
 * ic_cast_not_connected differs from ic_cast_connected only in its name and file, and both use the
 * same argument pattern.
 */
private fun createIcCastNotConnectedDrawable(): DrawableResource {
  val id = "drawable:ic_cast_not_connected"
  return org.jetbrains.compose.resources.DrawableResource(id, setOf(org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.talviren.player.player_view.generated.resources/drawable/ic_cast_not_connected.xml", -1L, -1L)))
}

public fun getIcCastNotConnectedDrawable(): DrawableResource {
  return createIcCastNotConnectedDrawable()
}

private fun createIcDocumentStrokedDrawable(): DrawableResource {
  val id = "drawable:ic_document_stroked"
  return org.jetbrains.compose.resources.DrawableResource(id, setOf(org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.talviren.player.player_view.generated.resources/drawable/ic_document_stroked.xml", -1L, -1L)))
}

public fun getIcDocumentStrokedDrawable(): DrawableResource {
  return createIcDocumentStrokedDrawable()
}

/**
 * Some ic_ names end in _filled and others in _stroked. These suffixes are part of the name, so
 * they appear in the id and the file name just as written.
 */
private fun createIcDownloadFilledDrawable(): DrawableResource {
  val id = "drawable:ic_download_filled"
  return org.jetbrains.compose.resources.DrawableResource(id, setOf(org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.talviren.player.player_view.generated.resources/drawable/ic_download_filled.xml", -1L, -1L)))
}

public fun getIcDownloadFilledDrawable(): DrawableResource {
  return createIcDownloadFilledDrawable()
}

private fun createIcErrorFilledDrawable(): DrawableResource {
  val id = "drawable:ic_error_filled"
  return org.jetbrains.compose.resources.DrawableResource(id, setOf(org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.talviren.player.player_view.generated.resources/drawable/ic_error_filled.xml", -1L, -1L)))
}

public fun getIcErrorFilledDrawable(): DrawableResource {
  return createIcErrorFilledDrawable()
}

private fun createIcListAddStrokedDrawable(): DrawableResource {
  val id = "drawable:ic_list_add_stroked"
  return org.jetbrains.compose.resources.DrawableResource(id, setOf(org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.talviren.player.player_view.generated.resources/drawable/ic_list_add_stroked.xml", -1L, -1L)))
}

public fun getIcListAddStrokedDrawable(): DrawableResource {
  return createIcListAddStrokedDrawable()
}

private fun createIcListRemoveStrokedDrawable(): DrawableResource {
  val id = "drawable:ic_list_remove_stroked"
  return org.jetbrains.compose.resources.DrawableResource(id, setOf(org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.talviren.player.player_view.generated.resources/drawable/ic_list_remove_stroked.xml", -1L, -1L)))
}

public fun getIcListRemoveStrokedDrawable(): DrawableResource {
  return createIcListRemoveStrokedDrawable()
}

private fun createIcPodcastStrokedDrawable(): DrawableResource {
  val id = "drawable:ic_podcast_stroked"
  return org.jetbrains.compose.resources.DrawableResource(id, setOf(org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.talviren.player.player_view.generated.resources/drawable/ic_podcast_stroked.xml", -1L, -1L)))
}

public fun getIcPodcastStrokedDrawable(): DrawableResource {
  return createIcPodcastStrokedDrawable()
}

private fun createIcShareStrokedDrawable(): DrawableResource {
  val id = "drawable:ic_share_stroked"
  return org.jetbrains.compose.resources.DrawableResource(id, setOf(org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.talviren.player.player_view.generated.resources/drawable/ic_share_stroked.xml", -1L, -1L)))
}

public fun getIcShareStrokedDrawable(): DrawableResource {
  return createIcShareStrokedDrawable()
}

private fun createNormalSpeedDrawable(): DrawableResource {
  val id = "drawable:normal_speed"
  return org.jetbrains.compose.resources.DrawableResource(id, setOf(org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.talviren.player.player_view.generated.resources/drawable/normal_speed.xml", -1L, -1L)))
}

public fun getNormalSpeedDrawable(): DrawableResource {
  return createNormalSpeedDrawable()
}

/**
 * off_vertical_bars and on_vertical_bars are unrelated resources as far as this file is concerned,
 * and nothing here maps a flag to either one.
 */
private fun createOffVerticalBarsDrawable(): DrawableResource {
  val id = "drawable:off_vertical_bars"
  return org.jetbrains.compose.resources.DrawableResource(id, setOf(org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.talviren.player.player_view.generated.resources/drawable/off_vertical_bars.xml", -1L, -1L)))
}

public fun getOffVerticalBarsDrawable(): DrawableResource {
  return createOffVerticalBarsDrawable()
}

private fun createOnVerticalBarsDrawable(): DrawableResource {
  val id = "drawable:on_vertical_bars"
  return org.jetbrains.compose.resources.DrawableResource(id, setOf(org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.talviren.player.player_view.generated.resources/drawable/on_vertical_bars.xml", -1L, -1L)))
}

public fun getOnVerticalBarsDrawable(): DrawableResource {
  return createOnVerticalBarsDrawable()
}

/**
 * From skip_next onward, the builders are declared before their Res.drawable properties, which
 * appear after the last wrapper. Lookup is unaffected.
 */
private fun createSkipNextDrawable(): DrawableResource {
  val id = "drawable:skip_next"
  return org.jetbrains.compose.resources.DrawableResource(id, setOf(org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.talviren.player.player_view.generated.resources/drawable/skip_next.xml", -1L, -1L)))
}

public fun getSkipNextDrawable(): DrawableResource {
  return createSkipNextDrawable()
}

private fun createSkipPreviousDrawable(): DrawableResource {
  val id = "drawable:skip_previous"
  return org.jetbrains.compose.resources.DrawableResource(id, setOf(org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.talviren.player.player_view.generated.resources/drawable/skip_previous.xml", -1L, -1L)))
}

public fun getSkipPreviousDrawable(): DrawableResource {
  return createSkipPreviousDrawable()
}

/**
 * The id drawable:sleep_mode and the file sleep_mode.xml keep the same name as the sleep_mode
 * property further down.
 */
private fun createSleepModeDrawable(): DrawableResource {
  val id = "drawable:sleep_mode"
  return org.jetbrains.compose.resources.DrawableResource(id, setOf(org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.talviren.player.player_view.generated.resources/drawable/sleep_mode.xml", -1L, -1L)))
}

public fun getSleepModeDrawable(): DrawableResource {
  return createSleepModeDrawable()
}

private fun createSlowSpeedDrawable(): DrawableResource {
  val id = "drawable:slow_speed"
  return org.jetbrains.compose.resources.DrawableResource(id, setOf(org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.talviren.player.player_view.generated.resources/drawable/slow_speed.xml", -1L, -1L)))
}

public fun getSlowSpeedDrawable(): DrawableResource {
  return createSlowSpeedDrawable()
}

private fun createStopDrawable(): DrawableResource {
  val id = "drawable:stop"
  return org.jetbrains.compose.resources.DrawableResource(id, setOf(org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.talviren.player.player_view.generated.resources/drawable/stop.xml", -1L, -1L)))
}

public fun getStopDrawable(): DrawableResource {
  return createStopDrawable()
}

private fun createSuperFastSpeedDrawable(): DrawableResource {
  val id = "drawable:super_fast_speed"
  return org.jetbrains.compose.resources.DrawableResource(id, setOf(org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.talviren.player.player_view.generated.resources/drawable/super_fast_speed.xml", -1L, -1L)))
}

public fun getSuperFastSpeedDrawable(): DrawableResource {
  return createSuperFastSpeedDrawable()
}

/**
 * three_dots follows the same single-item, no-qualifier layout as every other builder.
 */
private fun createThreeDotsDrawable(): DrawableResource {
  val id = "drawable:three_dots"
  return org.jetbrains.compose.resources.DrawableResource(id, setOf(org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.talviren.player.player_view.generated.resources/drawable/three_dots.xml", -1L, -1L)))
}

public fun getThreeDotsDrawable(): DrawableResource {
  return createThreeDotsDrawable()
}

private fun createUltraFastSpeedDrawable(): DrawableResource {
  val id = "drawable:ultra_fast_speed"
  return org.jetbrains.compose.resources.DrawableResource(id, setOf(org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.talviren.player.player_view.generated.resources/drawable/ultra_fast_speed.xml", -1L, -1L)))
}

public fun getUltraFastSpeedDrawable(): DrawableResource {
  return createUltraFastSpeedDrawable()
}

private fun createVeryFastSpeedDrawable(): DrawableResource {
  val id = "drawable:very_fast_speed"
  return org.jetbrains.compose.resources.DrawableResource(id, setOf(org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.talviren.player.player_view.generated.resources/drawable/very_fast_speed.xml", -1L, -1L)))
}

public fun getVeryFastSpeedDrawable(): DrawableResource {
  return createVeryFastSpeedDrawable()
}

private fun createVerySlowSpeedDrawable(): DrawableResource {
  val id = "drawable:very_slow_speed"
  return org.jetbrains.compose.resources.DrawableResource(id, setOf(org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.talviren.player.player_view.generated.resources/drawable/very_slow_speed.xml", -1L, -1L)))
}

public fun getVerySlowSpeedDrawable(): DrawableResource {
  return createVerySlowSpeedDrawable()
}

/**
 * work_in_progress is the last builder in the second block. Its property appears in the group that
 * follows.
 */
private fun createWorkInProgressDrawable(): DrawableResource {
  val id = "drawable:work_in_progress"
  return org.jetbrains.compose.resources.DrawableResource(id, setOf(org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.talviren.player.player_view.generated.resources/drawable/work_in_progress.xml", -1L, -1L)))
}

public fun getWorkInProgressDrawable(): DrawableResource {
  return createWorkInProgressDrawable()
}

/**
 * These properties resolve the same way as those at the top: on every read, the getter forwards to
 * the CommonMainDrawable0 member of the same name.
 */
public val Res.drawable.skip_next: DrawableResource
  get() = CommonMainDrawable0.skip_next

public val Res.drawable.skip_previous: DrawableResource
  get() = CommonMainDrawable0.skip_previous

public val Res.drawable.sleep_mode: DrawableResource
  get() = CommonMainDrawable0.sleep_mode

public val Res.drawable.slow_speed: DrawableResource
  get() = CommonMainDrawable0.slow_speed

public val Res.drawable.stop: DrawableResource
  get() = CommonMainDrawable0.stop

public val Res.drawable.super_fast_speed: DrawableResource
  get() = CommonMainDrawable0.super_fast_speed

public val Res.drawable.three_dots: DrawableResource
  get() = CommonMainDrawable0.three_dots

public val Res.drawable.ultra_fast_speed: DrawableResource
  get() = CommonMainDrawable0.ultra_fast_speed

public val Res.drawable.very_fast_speed: DrawableResource
  get() = CommonMainDrawable0.very_fast_speed

public val Res.drawable.very_slow_speed: DrawableResource
  get() = CommonMainDrawable0.very_slow_speed

public val Res.drawable.work_in_progress: DrawableResource
  get() = CommonMainDrawable0.work_in_progress

/**
 * arrow_down is the one name whose property comes directly before its own builder and wrapper.
 * Otherwise the pattern is unchanged.
 */
public val Res.drawable.arrow_down: DrawableResource
  get() = CommonMainDrawable0.arrow_down

/**
 * Worked example: the name arrow_down gives the id drawable:arrow_down and a path ending in
 * drawable/arrow_down.xml, with no qualifiers and the -1L pair.
 */
private fun createArrowDownDrawable(): DrawableResource {
  val id = "drawable:arrow_down"
  return org.jetbrains.compose.resources.DrawableResource(id, setOf(org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.talviren.player.player_view.generated.resources/drawable/arrow_down.xml", -1L, -1L)))
}

public fun getArrowDownDrawable(): DrawableResource {
  return createArrowDownDrawable()
}

/**
 * This is the builder for the bookmark_filled property declared near the top. Its id and file name
 * should stay matched to that property name and to the CommonMainDrawable0 member it reads.
 */
private fun createBookmarkFilledDrawable(): DrawableResource {
  val id = "drawable:bookmark_filled"
  return org.jetbrains.compose.resources.DrawableResource(id, setOf(org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.talviren.player.player_view.generated.resources/drawable/bookmark_filled.xml", -1L, -1L)))
}

/**
 * Like every other wrapper, it takes no arguments and returns a newly built DrawableResource on
 * each call, so no input can make it return a different resource.
 */
public fun getBookmarkFilledDrawable(): DrawableResource {
  return createBookmarkFilledDrawable()
}
