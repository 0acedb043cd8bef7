package ui.drawables

import si.d_2
import si.q_2

// ---  Extension accessors, served by the shared drawable holder ------------

val Drawables.add: d_2
    get() = DrawableHolder.add

/**
 * Each accessor here is a plain getter with no backing field, so every read goes straight to the
 * matching DrawableHolder property. Nothing is cached in this file.
 */
val Drawables.adjustmentsHorizontal: d_2
    get() = DrawableHolder.adjustmentsHorizontal

/**
 * The accessor name is the camel-case form of the file stem. This one drops the underscore between
 * "apple" and "music", matching the stem "ic_applemusic_filled".
 */
val Drawables.appleMusicFilled: d_2
    get() = DrawableHolder.appleMusicFilled

val Drawables.arrowBottom: d_2
    get() = DrawableHolder.arrowBottom

val Drawables.arrowLeft: d_2
    get() = DrawableHolder.arrowLeft

val Drawables.arrowRight: d_2
    get() = DrawableHolder.arrowRight

/**
 * The stem is the single word "arrowtoprightonsquare". A rename must keep the accessor, the
 * resolver key and the path in step.
 */
val Drawables.arrowToTopRightOnSquareStroked: d_2
    get() = DrawableHolder.arrowToTopRightOnSquareStroked

val Drawables.arrowTop: d_2
    get() = DrawableHolder.arrowTop

val Drawables.bookmarkFilled: d_2
    get() = DrawableHolder.bookmarkFilled

val Drawables.bookmarkStroked: d_2
    get() = DrawableHolder.bookmarkStroked

val Drawables.calendarFilled: d_2
    get() = DrawableHolder.calendarFilled

val Drawables.calendarStroked: d_2
    get() = DrawableHolder.calendarStroked

val Drawables.chatFilled: d_2
    get() = DrawableHolder.chatFilled

val Drawables.chatStroked: d_2
    get() = DrawableHolder.chatStroked

val Drawables.checkmark: d_2
    get() = DrawableHolder.checkmark

val Drawables.chevronBottom: d_2
    get() = DrawableHolder.chevronBottom

val Drawables.chevronLeft: d_2
    get() = DrawableHolder.chevronLeft

val Drawables.chevronRight: d_2
    get() = DrawableHolder.chevronRight

val Drawables.chevronTop: d_2
    get() = DrawableHolder.chevronTop

val Drawables.circleArrow: d_2
    get() = DrawableHolder.circleArrow

val Drawables.cog: d_2
    get() = DrawableHolder.cog

val Drawables.crayonFilled: d_2
    get() = DrawableHolder.crayonFilled

val Drawables.crayonStroked: d_2
    get() = DrawableHolder.crayonStroked

val Drawables.creditStroked: d_2
    get() = DrawableHolder.creditStroked

val Drawables.cross: d_2
    get() = DrawableHolder.cross

val Drawables.deezerFilled: d_2
    get() = DrawableHolder.deezerFilled

val Drawables.documentStroked: d_2
    get() = DrawableHolder.documentStroked

val Drawables.downloadFilled: d_2
    get() = DrawableHolder.downloadFilled

val Drawables.errorFilled: d_2
    get() = DrawableHolder.errorFilled

val Drawables.eyeOff: d_2
    get() = DrawableHolder.eyeOff

val Drawables.eyeOn: d_2
    get() = DrawableHolder.eyeOn

val Drawables.facebookFilled: d_2
    get() = DrawableHolder.facebookFilled

val Drawables.facebookStroked: d_2
    get() = DrawableHolder.facebookStroked

val Drawables.heartFilled: d_2
    get() = DrawableHolder.heartFilled

val Drawables.heartStroked: d_2
    get() = DrawableHolder.heartStroked

val Drawables.infoCircleFilled: d_2
    get() = DrawableHolder.infoCircleFilled

val Drawables.listAddStroked: d_2
    get() = DrawableHolder.listAddStroked

val Drawables.listBulletStroked: d_2
    get() = DrawableHolder.listBulletStroked

val Drawables.listRemoveStroked: d_2
    get() = DrawableHolder.listRemoveStroked

val Drawables.logout: d_2
    get() = DrawableHolder.logout

val Drawables.magnifyingGlassStroked: d_2
    get() = DrawableHolder.magnifyingGlassStroked

val Drawables.mailFilled: d_2
    get() = DrawableHolder.mailFilled

val Drawables.mailStroked: d_2
    get() = DrawableHolder.mailStroked

val Drawables.pauseFilled: d_2
    get() = DrawableHolder.pauseFilled

val Drawables.phoneFilled: d_2
    get() = DrawableHolder.phoneFilled

val Drawables.phoneStroked: d_2
    get() = DrawableHolder.phoneStroked

val Drawables.pinFilled: d_2
    get() = DrawableHolder.pinFilled

val Drawables.pinStroked: d_2
    get() = DrawableHolder.pinStroked

val Drawables.playFilled: d_2
    get() = DrawableHolder.playFilled

val Drawables.plus: d_2
    get() = DrawableHolder.plus

val Drawables.podcastStroked: d_2
    get() = DrawableHolder.podcastStroked

val Drawables.promoteDownload: d_2
    get() = DrawableHolder.promoteDownload

val Drawables.promoteHistory: d_2
    get() = DrawableHolder.promoteHistory

val Drawables.promotePlayback: d_2
    get() = DrawableHolder.promotePlayback

val Drawables.qobuzFilled: d_2
    get() = DrawableHolder.qobuzFilled

/**
 * This accessor name does not follow the file stem. It resolves to "ic_talviren", so searching
 * the resources for "brandLogo" finds nothing.
 */
val Drawables.brandLogo: d_2
    get() = DrawableHolder.brandLogo

val Drawables.recentSearch: d_2
    get() = DrawableHolder.recentSearch

val Drawables.shareFilled: d_2
    get() = DrawableHolder.shareFilled

val Drawables.shareStroked: d_2
    get() = DrawableHolder.shareStroked

val Drawables.spotifyFilled: d_2
    get() = DrawableHolder.spotifyFilled

val Drawables.stopFilled: d_2
    get() = DrawableHolder.stopFilled

val Drawables.tabHomeFilled: d_2
    get() = DrawableHolder.tabHomeFilled

val Drawables.tabHomeStroke: d_2
    get() = DrawableHolder.tabHomeStroke

val Drawables.tabLibraryFilled: d_2
    get() = DrawableHolder.tabLibraryFilled

val Drawables.tabLibraryStroke: d_2
    get() = DrawableHolder.tabLibraryStroke

val Drawables.tabLivesFilled: d_2
    get() = DrawableHolder.tabLivesFilled

val Drawables.tabLivesStroke: d_2
    get() = DrawableHolder.tabLivesStroke

val Drawables.tabMusicFilled: d_2
    get() = DrawableHolder.tabMusicFilled

val Drawables.tabMusicStroke: d_2
    get() = DrawableHolder.tabMusicStroke

val Drawables.tabSearchFilled: d_2
    get() = DrawableHolder.tabSearchFilled

val Drawables.tabSearchStroke: d_2
    get() = DrawableHolder.tabSearchStroke

val Drawables.threeDot: d_2
    get() = DrawableHolder.threeDot

/**
 * The topTen entries run 1, 10, 2 … 9 because they follow the string order of the stems. A new
 * entry should keep that order, not numeric order.
 */
val Drawables.topTen1: d_2
    get() = DrawableHolder.topTen1

val Drawables.topTen10: d_2
    get() = DrawableHolder.topTen10

val Drawables.topTen2: d_2
    get() = DrawableHolder.topTen2

val Drawables.topTen3: d_2
    get() = DrawableHolder.topTen3

val Drawables.topTen4: d_2
    get() = DrawableHolder.topTen4

val Drawables.topTen5: d_2
    get() = DrawableHolder.topTen5

val Drawables.topTen6: d_2
    get() = DrawableHolder.topTen6

val Drawables.topTen7: d_2
    get() = DrawableHolder.topTen7

val Drawables.topTen8: d_2
    get() = DrawableHolder.topTen8

val Drawables.topTen9: d_2
    get() = DrawableHolder.topTen9

/**
 * Both "x" and "cross" exist as separate entries backed by different files ("ic_x" and
 * "ic_cross"). They are not aliases of each other.
 */
val Drawables.x: d_2
    get() = DrawableHolder.x

val Drawables.youtubeFilled: d_2
    get() = DrawableHolder.youtubeFilled

val Drawables.youtubeMusicFilled: d_2
    get() = DrawableHolder.youtubeMusicFilled

/**
 * From here on the entries point at files outside the "ic_" naming. Some of them are raster images
 * rather than vector XML.
 */
val Drawables.logoBoxWhiteRounded: d_2
    get() = DrawableHolder.logoBoxWhiteRounded

/**
 * This entry and the ones after it resolve to ".webp" files. Every entry above resolves to ".xml".
 */
val Drawables.emptyDownloads: d_2
    get() = DrawableHolder.emptyDownloads

val Drawables.fetchLayoutError: d_2
    get() = DrawableHolder.fetchLayoutError

val Drawables.noNetworkError: d_2
    get() = DrawableHolder.noNetworkError

val Drawables.promote: d_2
    get() = DrawableHolder.promote

val Drawables.accountResetPwd: d_2
    get() = DrawableHolder.accountResetPwd

val Drawables.onboarding1: d_2
    get() = DrawableHolder.onboarding1

val Drawables.onboarding2: d_2
    get() = DrawableHolder.onboarding2

val Drawables.onboarding3: d_2
    get() = DrawableHolder.onboarding3

val Drawables.onboarding4: d_2
    get() = DrawableHolder.onboarding4

val Drawables.onboarding5: d_2
    get() = DrawableHolder.onboarding5

// ---  Private drawable resolvers (composeResources/.../ paths) ------------

private fun addDrawable(): d_2 =
    d_2(
        "drawable:ic_add",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_add.xml",
                -1L,
                -1L,
            ),
        ),
    )

/**
 * Every resolver builds its key as "drawable:" plus the file stem without its extension. For
 * example, "ic_adjustments_horizontal.xml" gives the key "drawable:ic_adjustments_horizontal".
 * Changing a key without renaming the file, or the other way round, breaks that pairing.
 */
private fun adjustmentsHorizontalDrawable(): d_2 =
    d_2(
        "drawable:ic_adjustments_horizontal",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_adjustments_horizontal.xml",
                -1L,
                -1L,
            ),
        ),
    )

/**
 * The set passed to d_2 always holds exactly one q_2. Its first argument is always an empty set,
 * and its last two arguments are always -1L.
 */
private fun appleMusicFilledDrawable(): d_2 =
    d_2(
        "drawable:ic_applemusic_filled",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_applemusic_filled.xml",
                -1L,
                -1L,
            ),
        ),
    )

/**
 * The path is the fixed prefix "composeResources/" plus the generated-resources folder plus
 * "drawable/<stem>.xml". It is rebuilt by string concatenation on every call.
 */
private fun arrowBottomDrawable(): d_2 =
    d_2(
        "drawable:ic_arrow_bottom",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_arrow_bottom.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun arrowLeftDrawable(): d_2 =
    d_2(
        "drawable:ic_arrow_left",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_arrow_left.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun arrowRightDrawable(): d_2 =
    d_2(
        "drawable:ic_arrow_right",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_arrow_right.xml",
                -1L,
                -1L,
            ),
        ),
    )

/**
 * The key and path use "ic_arrowtoprightonsquare_stroked", with no separators inside the stem.
 */
private fun arrowToTopRightOnSquareStrokedDrawable(): d_2 =
    d_2(
        "drawable:ic_arrowtoprightonsquare_stroked",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_arrowtoprightonsquare_stroked.xml",
                -1L,
                -1L,
            ),
        ),
    )

/**
 * Note the order among the arrow resolvers: arrowToTopRightOnSquareStroked comes before arrowTop.
 * The accessor list above follows the same order.
 */
private fun arrowTopDrawable(): d_2 =
    d_2(
        "drawable:ic_arrow_top",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_arrow_top.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun bookmarkFilledDrawable(): d_2 =
    d_2(
        "drawable:ic_bookmark_filled",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_bookmark_filled.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun bookmarkStrokedDrawable(): d_2 =
    d_2(
        "drawable:ic_bookmark_stroked",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_bookmark_stroked.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun calendarFilledDrawable(): d_2 =
    d_2(
        "drawable:ic_calendar_filled",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_calendar_filled.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun calendarStrokedDrawable(): d_2 =
    d_2(
        "drawable:ic_calendar_stroked",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_calendar_stroked.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun chatFilledDrawable(): d_2 =
    d_2(
        "drawable:ic_chat_filled",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_chat_filled.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun chatStrokedDrawable(): d_2 =
    d_2(
        "drawable:ic_chat_stroked",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_chat_stroked.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun checkmarkDrawable(): d_2 =
    d_2(
        "drawable:ic_checkmark",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_checkmark.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun chevronBottomDrawable(): d_2 =
    d_2(
        "drawable:ic_chevron_bottom",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_chevron_bottom.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun chevronLeftDrawable(): d_2 =
    d_2(
        "drawable:ic_chevron_left",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_chevron_left.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun chevronRightDrawable(): d_2 =
    d_2(
        "drawable:ic_chevron_right",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_chevron_right.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun chevronTopDrawable(): d_2 =
    d_2(
        "drawable:ic_chevron_top",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_chevron_top.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun circleArrowDrawable(): d_2 =
    d_2(
        "drawable:ic_circle_arrow",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_circle_arrow.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun cogDrawable(): d_2 =
    d_2(
        "drawable:ic_cog",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_cog.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun crayonFilledDrawable(): d_2 =
    d_2(
        "drawable:ic_crayon_filled",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_crayon_filled.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun crayonStrokedDrawable(): d_2 =
    d_2(
        "drawable:ic_crayon_stroked",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_crayon_stroked.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun creditStrokedDrawable(): d_2 =
    d_2(
        "drawable:ic_credit_stroked",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_credit_stroked.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun crossDrawable(): d_2 =
    d_2(
        "drawable:ic_cross",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_cross.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun deezerFilledDrawable(): d_2 =
    d_2(
        "drawable:ic_deezer_filled",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_deezer_filled.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun documentStrokedDrawable(): d_2 =
    d_2(
        "drawable:ic_document_stroked",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_document_stroked.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun downloadFilledDrawable(): d_2 =
    d_2(
        "drawable:ic_download_filled",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_download_filled.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun errorFilledDrawable(): d_2 =
    d_2(
        "drawable:ic_error_filled",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_error_filled.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun eyeOffDrawable(): d_2 =
    d_2(
        "drawable:ic_eye_off",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_eye_off.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun eyeOnDrawable(): d_2 =
    d_2(
        "drawable:ic_eye_on",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_eye_on.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun facebookFilledDrawable(): d_2 =
    d_2(
        "drawable:ic_facebook_filled",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_facebook_filled.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun facebookStrokedDrawable(): d_2 =
    d_2(
        "drawable:ic_facebook_stroked",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_facebook_stroked.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun heartFilledDrawable(): d_2 =
    d_2(
        "drawable:ic_heart_filled",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_heart_filled.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun heartStrokedDrawable(): d_2 =
    d_2(
        "drawable:ic_heart_stroked",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_heart_stroked.xml",
                -1L,
                -1L,
            ),
        ),
    )

/**
 * The stem is "ic_infocircle_filled", a single word for "infocircle", while the accessor is
 * "infoCircleFilled".
 */
private fun infoCircleFilledDrawable(): d_2 =
    d_2(
        "drawable:ic_infocircle_filled",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_infocircle_filled.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun listAddStrokedDrawable(): d_2 =
    d_2(
        "drawable:ic_list_add_stroked",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_list_add_stroked.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun listBulletStrokedDrawable(): d_2 =
    d_2(
        "drawable:ic_list_bullet_stroked",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_list_bullet_stroked.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun listRemoveStrokedDrawable(): d_2 =
    d_2(
        "drawable:ic_list_remove_stroked",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_list_remove_stroked.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun logoutDrawable(): d_2 =
    d_2(
        "drawable:ic_logout",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_logout.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun magnifyingGlassStrokedDrawable(): d_2 =
    d_2(
        "drawable:ic_magnifying_glass_stroked",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_magnifying_glass_stroked.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun mailFilledDrawable(): d_2 =
    d_2(
        "drawable:ic_mail_filled",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_mail_filled.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun mailStrokedDrawable(): d_2 =
    d_2(
        "drawable:ic_mail_stroked",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_mail_stroked.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun pauseFilledDrawable(): d_2 =
    d_2(
        "drawable:ic_pause_filled",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_pause_filled.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun phoneFilledDrawable(): d_2 =
    d_2(
        "drawable:ic_phone_filled",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_phone_filled.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun phoneStrokedDrawable(): d_2 =
    d_2(
        "drawable:ic_phone_stroked",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_phone_stroked.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun pinFilledDrawable(): d_2 =
    d_2(
        "drawable:ic_pin_filled",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_pin_filled.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun pinStrokedDrawable(): d_2 =
    d_2(
        "drawable:ic_pin_stroked",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_pin_stroked.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun playFilledDrawable(): d_2 =
    d_2(
        "drawable:ic_play_filled",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_play_filled.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun plusDrawable(): d_2 =
    d_2(
        "drawable:ic_plus",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_plus.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun podcastStrokedDrawable(): d_2 =
    d_2(
        "drawable:ic_podcast_stroked",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_podcast_stroked.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun promoteDownloadDrawable(): d_2 =
    d_2(
        "drawable:ic_promote_download",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_promote_download.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun promoteHistoryDrawable(): d_2 =
    d_2(
        "drawable:ic_promote_history",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_promote_history.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun promotePlaybackDrawable(): d_2 =
    d_2(
        "drawable:ic_promote_playback",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_promote_playback.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun qobuzFilledDrawable(): d_2 =
    d_2(
        "drawable:ic_qobuz_filled",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_qobuz_filled.xml",
                -1L,
                -1L,
            ),
        ),
    )

/**
 * The function name says brand logo, but the key and path use the stem "ic_talviren". Renaming
 * the file means changing both strings here.
 */
private fun brandLogoDrawable(): d_2 =
    d_2(
        "drawable:ic_talviren",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_talviren.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun recentSearchDrawable(): d_2 =
    d_2(
        "drawable:ic_recent_search",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_recent_search.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun shareFilledDrawable(): d_2 =
    d_2(
        "drawable:ic_share_filled",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_share_filled.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun shareStrokedDrawable(): d_2 =
    d_2(
        "drawable:ic_share_stroked",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_share_stroked.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun spotifyFilledDrawable(): d_2 =
    d_2(
        "drawable:ic_spotify_filled",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_spotify_filled.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun stopFilledDrawable(): d_2 =
    d_2(
        "drawable:ic_stop_filled",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_stop_filled.xml",
                -1L,
                -1L,
            ),
        ),
    )

/**
 * The tab icons come in pairs. The filled variant uses the suffix "_filled", and the other uses
 * "_stroke", not the "_stroked" used elsewhere.
 */
private fun tabHomeFilledDrawable(): d_2 =
    d_2(
        "drawable:ic_tab_home_filled",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_tab_home_filled.xml",
                -1L,
                -1L,
            ),
        ),
    )

/**
 * The suffix here is "_stroke", not "_stroked". A path typed with the other suffix would point at
 * a file name that none of these resolvers uses.
 */
private fun tabHomeStrokeDrawable(): d_2 =
    d_2(
        "drawable:ic_tab_home_stroke",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_tab_home_stroke.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun tabLibraryFilledDrawable(): d_2 =
    d_2(
        "drawable:ic_tab_library_filled",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_tab_library_filled.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun tabLibraryStrokeDrawable(): d_2 =
    d_2(
        "drawable:ic_tab_library_stroke",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_tab_library_stroke.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun tabLivesFilledDrawable(): d_2 =
    d_2(
        "drawable:ic_tab_lives_filled",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_tab_lives_filled.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun tabLivesStrokeDrawable(): d_2 =
    d_2(
        "drawable:ic_tab_lives_stroke",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_tab_lives_stroke.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun tabMusicFilledDrawable(): d_2 =
    d_2(
        "drawable:ic_tab_music_filled",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_tab_music_filled.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun tabMusicStrokeDrawable(): d_2 =
    d_2(
        "drawable:ic_tab_music_stroke",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_tab_music_stroke.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun tabSearchFilledDrawable(): d_2 =
    d_2(
        "drawable:ic_tab_search_filled",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_tab_search_filled.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun tabSearchStrokeDrawable(): d_2 =
    d_2(
        "drawable:ic_tab_search_stroke",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_tab_search_stroke.xml",
                -1L,
                -1L,
            ),
        ),
    )

/**
 * The stem is "ic_threedot" as one word, while the accessor is "threeDot".
 */
private fun threeDotDrawable(): d_2 =
    d_2(
        "drawable:ic_threedot",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_threedot.xml",
                -1L,
                -1L,
            ),
        ),
    )

/**
 * The topTen stems drop the "ic_" prefix: "top_ten_1" gives the key "drawable:top_ten_1" and the
 * path "drawable/top_ten_1.xml".
 */
private fun topTen1Drawable(): d_2 =
    d_2(
        "drawable:top_ten_1",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/top_ten_1.xml",
                -1L,
                -1L,
            ),
        ),
    )

/**
 * This is the two-digit entry. Its stem is "top_ten_10", so no zero-padding is used for the
 * single-digit ones.
 */
private fun topTen10Drawable(): d_2 =
    d_2(
        "drawable:top_ten_10",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/top_ten_10.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun topTen2Drawable(): d_2 =
    d_2(
        "drawable:top_ten_2",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/top_ten_2.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun topTen3Drawable(): d_2 =
    d_2(
        "drawable:top_ten_3",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/top_ten_3.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun topTen4Drawable(): d_2 =
    d_2(
        "drawable:top_ten_4",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/top_ten_4.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun topTen5Drawable(): d_2 =
    d_2(
        "drawable:top_ten_5",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/top_ten_5.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun topTen6Drawable(): d_2 =
    d_2(
        "drawable:top_ten_6",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/top_ten_6.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun topTen7Drawable(): d_2 =
    d_2(
        "drawable:top_ten_7",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/top_ten_7.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun topTen8Drawable(): d_2 =
    d_2(
        "drawable:top_ten_8",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/top_ten_8.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun topTen9Drawable(): d_2 =
    d_2(
        "drawable:top_ten_9",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/top_ten_9.xml",
                -1L,
                -1L,
            ),
        ),
    )

/**
 * Both the key and the file stem here are "ic_x".
 */
private fun xDrawable(): d_2 =
    d_2(
        "drawable:ic_x",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_x.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun youtubeFilledDrawable(): d_2 =
    d_2(
        "drawable:ic_youtube_filled",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_youtube_filled.xml",
                -1L,
                -1L,
            ),
        ),
    )

/**
 * The stem is "ic_youtubemusic_filled", with no underscore between the two words.
 */
private fun youtubeMusicFilledDrawable(): d_2 =
    d_2(
        "drawable:ic_youtubemusic_filled",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_youtubemusic_filled.xml",
                -1L,
                -1L,
            ),
        ),
    )

/**
 * This stem has no "ic_" prefix, so the key is "drawable:logo_box_white_rounded".
 */
private fun logoBoxWhiteRoundedDrawable(): d_2 =
    d_2(
        "drawable:logo_box_white_rounded",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/logo_box_white_rounded.xml",
                -1L,
                -1L,
            ),
        ),
    )

/**
 * The path ends in ".webp". The key still carries no extension: the key is
 * "drawable:image_empty_downloads" and the file is "image_empty_downloads.webp".
 */
private fun emptyDownloadsDrawable(): d_2 =
    d_2(
        "drawable:image_empty_downloads",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") +
                    "drawable/image_empty_downloads.webp",
                -1L,
                -1L,
            ),
        ),
    )

/**
 * This is a ".webp" file with an "image_" prefix in the stem. The accessor name drops that prefix.
 */
private fun fetchLayoutErrorDrawable(): d_2 =
    d_2(
        "drawable:image_fetch_layout_error",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") +
                    "drawable/image_fetch_layout_error.webp",
                -1L,
                -1L,
            ),
        ),
    )

/**
 * The accessor "noNetworkError" maps to the stem "image_no_network_error" in ".webp" form.
 */
private fun noNetworkErrorDrawable(): d_2 =
    d_2(
        "drawable:image_no_network_error",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") +
                    "drawable/image_no_network_error.webp",
                -1L,
                -1L,
            ),
        ),
    )

/**
 * The key is "drawable:promote" and the file is "promote.webp". This is separate from the three
 * "ic_promote_*" XML icons above.
 */
private fun promoteDrawable(): d_2 =
    d_2(
        "drawable:promote",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") +
                    "drawable/promote.webp",
                -1L,
                -1L,
            ),
        ),
    )

/**
 * The stem "image_account_reset_pwd" is kept as written, and so is the shortened accessor name
 * "accountResetPwd".
 */
private fun accountResetPwdDrawable(): d_2 =
    d_2(
        "drawable:image_account_reset_pwd",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") +
                    "drawable/image_account_reset_pwd.webp",
                -1L,
                -1L,
            ),
        ),
    )

/**
 * The onboarding images are ".webp" files numbered 1 to 5 with no zero-padding. For example,
 * "onboarding_1" gives the path "drawable/onboarding_1.webp".
 */
private fun onboarding1Drawable(): d_2 =
    d_2(
        "drawable:onboarding_1",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") +
                    "drawable/onboarding_1.webp",
                -1L,
                -1L,
            ),
        ),
    )

private fun onboarding2Drawable(): d_2 =
    d_2(
        "drawable:onboarding_2",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") +
                    "drawable/onboarding_2.webp",
                -1L,
                -1L,
            ),
        ),
    )

private fun onboarding3Drawable(): d_2 =
    d_2(
        "drawable:onboarding_3",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") +
                    "drawable/onboarding_3.webp",
                -1L,
                -1L,
            ),
        ),
    )

private fun onboarding4Drawable(): d_2 =
    d_2(
        "drawable:onboarding_4",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") +
                    "drawable/onboarding_4.webp",
                -1L,
                -1L,
            ),
        ),
    )

/**
 * This is the last onboarding entry. Adding a sixth means adding a resolver like this one and an
 * accessor with the same number.
 */
private fun onboarding5Drawable(): d_2 =
    d_2(
        "drawable:onboarding_5",
        kotlin.collections.setOf(
            q_2(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") +
                    "drawable/onboarding_5.webp",
                -1L,
                -1L,
            ),
        ),
    )
