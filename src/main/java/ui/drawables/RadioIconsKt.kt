package ui.drawables

import androidx.compose.ui.graphics.vector.ImageVector
import si.q_2

// ---  Extension accessors, served by the shared drawable holder ------------

val Drawables.add: ImageVector
    get() = DrawableHolder.add

/**
 * Each accessor here is a plain getter with no backing field, so every read goes straight to the
 * matching DrawableHolder property. Nothing is cached in this file.
 */
val Drawables.adjustmentsHorizontal: ImageVector
    get() = DrawableHolder.adjustmentsHorizontal

/**
 * The accessor name is the camel-case form of the file stem. This one drops the underscore between
 * "apple" and "music", matching the stem "ic_applemusic_filled".
 */
val Drawables.appleMusicFilled: ImageVector
    get() = DrawableHolder.appleMusicFilled

val Drawables.arrowBottom: ImageVector
    get() = DrawableHolder.arrowBottom

val Drawables.arrowLeft: ImageVector
    get() = DrawableHolder.arrowLeft

val Drawables.arrowRight: ImageVector
    get() = DrawableHolder.arrowRight

/**
 * The stem is the single word "arrowtoprightonsquare". A rename must keep the accessor, the
 * resolver key and the path in step.
 */
val Drawables.arrowToTopRightOnSquareStroked: ImageVector
    get() = DrawableHolder.arrowToTopRightOnSquareStroked

val Drawables.arrowTop: ImageVector
    get() = DrawableHolder.arrowTop

val Drawables.bookmarkFilled: ImageVector
    get() = DrawableHolder.bookmarkFilled

val Drawables.bookmarkStroked: ImageVector
    get() = DrawableHolder.bookmarkStroked

val Drawables.calendarFilled: ImageVector
    get() = DrawableHolder.calendarFilled

val Drawables.calendarStroked: ImageVector
    get() = DrawableHolder.calendarStroked

val Drawables.chatFilled: ImageVector
    get() = DrawableHolder.chatFilled

val Drawables.chatStroked: ImageVector
    get() = DrawableHolder.chatStroked

val Drawables.checkmark: ImageVector
    get() = DrawableHolder.checkmark

val Drawables.chevronBottom: ImageVector
    get() = DrawableHolder.chevronBottom

val Drawables.chevronLeft: ImageVector
    get() = DrawableHolder.chevronLeft

val Drawables.chevronRight: ImageVector
    get() = DrawableHolder.chevronRight

val Drawables.chevronTop: ImageVector
    get() = DrawableHolder.chevronTop

val Drawables.circleArrow: ImageVector
    get() = DrawableHolder.circleArrow

val Drawables.cog: ImageVector
    get() = DrawableHolder.cog

val Drawables.crayonFilled: ImageVector
    get() = DrawableHolder.crayonFilled

val Drawables.crayonStroked: ImageVector
    get() = DrawableHolder.crayonStroked

val Drawables.creditStroked: ImageVector
    get() = DrawableHolder.creditStroked

val Drawables.cross: ImageVector
    get() = DrawableHolder.cross

val Drawables.deezerFilled: ImageVector
    get() = DrawableHolder.deezerFilled

val Drawables.documentStroked: ImageVector
    get() = DrawableHolder.documentStroked

val Drawables.downloadFilled: ImageVector
    get() = DrawableHolder.downloadFilled

val Drawables.errorFilled: ImageVector
    get() = DrawableHolder.errorFilled

val Drawables.eyeOff: ImageVector
    get() = DrawableHolder.eyeOff

val Drawables.eyeOn: ImageVector
    get() = DrawableHolder.eyeOn

val Drawables.facebookFilled: ImageVector
    get() = DrawableHolder.facebookFilled

val Drawables.facebookStroked: ImageVector
    get() = DrawableHolder.facebookStroked

val Drawables.heartFilled: ImageVector
    get() = DrawableHolder.heartFilled

val Drawables.heartStroked: ImageVector
    get() = DrawableHolder.heartStroked

val Drawables.infoCircleFilled: ImageVector
    get() = DrawableHolder.infoCircleFilled

val Drawables.listAddStroked: ImageVector
    get() = DrawableHolder.listAddStroked

val Drawables.listBulletStroked: ImageVector
    get() = DrawableHolder.listBulletStroked

val Drawables.listRemoveStroked: ImageVector
    get() = DrawableHolder.listRemoveStroked

val Drawables.logout: ImageVector
    get() = DrawableHolder.logout

val Drawables.magnifyingGlassStroked: ImageVector
    get() = DrawableHolder.magnifyingGlassStroked

val Drawables.mailFilled: ImageVector
    get() = DrawableHolder.mailFilled

val Drawables.mailStroked: ImageVector
    get() = DrawableHolder.mailStroked

val Drawables.pauseFilled: ImageVector
    get() = DrawableHolder.pauseFilled

val Drawables.phoneFilled: ImageVector
    get() = DrawableHolder.phoneFilled

val Drawables.phoneStroked: ImageVector
    get() = DrawableHolder.phoneStroked

val Drawables.pinFilled: ImageVector
    get() = DrawableHolder.pinFilled

val Drawables.pinStroked: ImageVector
    get() = DrawableHolder.pinStroked

val Drawables.playFilled: ImageVector
    get() = DrawableHolder.playFilled

val Drawables.plus: ImageVector
    get() = DrawableHolder.plus

val Drawables.podcastStroked: ImageVector
    get() = DrawableHolder.podcastStroked

val Drawables.promoteDownload: ImageVector
    get() = DrawableHolder.promoteDownload

val Drawables.promoteHistory: ImageVector
    get() = DrawableHolder.promoteHistory

val Drawables.promotePlayback: ImageVector
    get() = DrawableHolder.promotePlayback

val Drawables.qobuzFilled: ImageVector
    get() = DrawableHolder.qobuzFilled

/**
 * This accessor name does not follow the file stem. It resolves to "ic_talviren", so searching
 * the resources for "brandLogo" finds nothing.
 */
val Drawables.brandLogo: ImageVector
    get() = DrawableHolder.brandLogo

val Drawables.recentSearch: ImageVector
    get() = DrawableHolder.recentSearch

val Drawables.shareFilled: ImageVector
    get() = DrawableHolder.shareFilled

val Drawables.shareStroked: ImageVector
    get() = DrawableHolder.shareStroked

val Drawables.spotifyFilled: ImageVector
    get() = DrawableHolder.spotifyFilled

val Drawables.stopFilled: ImageVector
    get() = DrawableHolder.stopFilled

val Drawables.tabHomeFilled: ImageVector
    get() = DrawableHolder.tabHomeFilled

val Drawables.tabHomeStroke: ImageVector
    get() = DrawableHolder.tabHomeStroke

val Drawables.tabLibraryFilled: ImageVector
    get() = DrawableHolder.tabLibraryFilled

val Drawables.tabLibraryStroke: ImageVector
    get() = DrawableHolder.tabLibraryStroke

val Drawables.tabLivesFilled: ImageVector
    get() = DrawableHolder.tabLivesFilled

val Drawables.tabLivesStroke: ImageVector
    get() = DrawableHolder.tabLivesStroke

val Drawables.tabMusicFilled: ImageVector
    get() = DrawableHolder.tabMusicFilled

val Drawables.tabMusicStroke: ImageVector
    get() = DrawableHolder.tabMusicStroke

val Drawables.tabSearchFilled: ImageVector
    get() = DrawableHolder.tabSearchFilled

val Drawables.tabSearchStroke: ImageVector
    get() = DrawableHolder.tabSearchStroke

val Drawables.threeDot: ImageVector
    get() = DrawableHolder.threeDot

/**
 * The topTen entries run 1, 10, 2 … 9 because they follow the string order of the stems. A new
 * entry should keep that order, not numeric order.
 */
val Drawables.topTen1: ImageVector
    get() = DrawableHolder.topTen1

val Drawables.topTen10: ImageVector
    get() = DrawableHolder.topTen10

val Drawables.topTen2: ImageVector
    get() = DrawableHolder.topTen2

val Drawables.topTen3: ImageVector
    get() = DrawableHolder.topTen3

val Drawables.topTen4: ImageVector
    get() = DrawableHolder.topTen4

val Drawables.topTen5: ImageVector
    get() = DrawableHolder.topTen5

val Drawables.topTen6: ImageVector
    get() = DrawableHolder.topTen6

val Drawables.topTen7: ImageVector
    get() = DrawableHolder.topTen7

val Drawables.topTen8: ImageVector
    get() = DrawableHolder.topTen8

val Drawables.topTen9: ImageVector
    get() = DrawableHolder.topTen9

/**
 * Both "x" and "cross" exist as separate entries backed by different files ("ic_x" and
 * "ic_cross"). They are not aliases of each other.
 */
val Drawables.x: ImageVector
    get() = DrawableHolder.x

val Drawables.youtubeFilled: ImageVector
    get() = DrawableHolder.youtubeFilled

val Drawables.youtubeMusicFilled: ImageVector
    get() = DrawableHolder.youtubeMusicFilled

/**
 * From here on the entries point at files outside the "ic_" naming. Some of them are raster images
 * rather than vector XML.
 */
val Drawables.logoBoxWhiteRounded: ImageVector
    get() = DrawableHolder.logoBoxWhiteRounded

/**
 * This entry and the ones after it resolve to ".webp" files. Every entry above resolves to ".xml".
 */
val Drawables.emptyDownloads: ImageVector
    get() = DrawableHolder.emptyDownloads

val Drawables.fetchLayoutError: ImageVector
    get() = DrawableHolder.fetchLayoutError

val Drawables.noNetworkError: ImageVector
    get() = DrawableHolder.noNetworkError

val Drawables.promote: ImageVector
    get() = DrawableHolder.promote

val Drawables.accountResetPwd: ImageVector
    get() = DrawableHolder.accountResetPwd

val Drawables.onboarding1: ImageVector
    get() = DrawableHolder.onboarding1

val Drawables.onboarding2: ImageVector
    get() = DrawableHolder.onboarding2

val Drawables.onboarding3: ImageVector
    get() = DrawableHolder.onboarding3

val Drawables.onboarding4: ImageVector
    get() = DrawableHolder.onboarding4

val Drawables.onboarding5: ImageVector
    get() = DrawableHolder.onboarding5

// ---  Private drawable resolvers (composeResources/.../ paths) ------------

private fun addDrawable(): ImageVector =
    ImageVector(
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
private fun adjustmentsHorizontalDrawable(): ImageVector =
    ImageVector(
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
 * The set passed to ImageVector always holds exactly one q_2. Its first argument is always an empty set,
 * and its last two arguments are always -1L.
 */
private fun appleMusicFilledDrawable(): ImageVector =
    ImageVector(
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
private fun arrowBottomDrawable(): ImageVector =
    ImageVector(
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

private fun arrowLeftDrawable(): ImageVector =
    ImageVector(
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

private fun arrowRightDrawable(): ImageVector =
    ImageVector(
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
private fun arrowToTopRightOnSquareStrokedDrawable(): ImageVector =
    ImageVector(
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
private fun arrowTopDrawable(): ImageVector =
    ImageVector(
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

private fun bookmarkFilledDrawable(): ImageVector =
    ImageVector(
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

private fun bookmarkStrokedDrawable(): ImageVector =
    ImageVector(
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

private fun calendarFilledDrawable(): ImageVector =
    ImageVector(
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

private fun calendarStrokedDrawable(): ImageVector =
    ImageVector(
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

private fun chatFilledDrawable(): ImageVector =
    ImageVector(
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

private fun chatStrokedDrawable(): ImageVector =
    ImageVector(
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

private fun checkmarkDrawable(): ImageVector =
    ImageVector(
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

private fun chevronBottomDrawable(): ImageVector =
    ImageVector(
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

private fun chevronLeftDrawable(): ImageVector =
    ImageVector(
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

private fun chevronRightDrawable(): ImageVector =
    ImageVector(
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

private fun chevronTopDrawable(): ImageVector =
    ImageVector(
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

private fun circleArrowDrawable(): ImageVector =
    ImageVector(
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

private fun cogDrawable(): ImageVector =
    ImageVector(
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

private fun crayonFilledDrawable(): ImageVector =
    ImageVector(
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

private fun crayonStrokedDrawable(): ImageVector =
    ImageVector(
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

private fun creditStrokedDrawable(): ImageVector =
    ImageVector(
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

private fun crossDrawable(): ImageVector =
    ImageVector(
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

private fun deezerFilledDrawable(): ImageVector =
    ImageVector(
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

private fun documentStrokedDrawable(): ImageVector =
    ImageVector(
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

private fun downloadFilledDrawable(): ImageVector =
    ImageVector(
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

private fun errorFilledDrawable(): ImageVector =
    ImageVector(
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

private fun eyeOffDrawable(): ImageVector =
    ImageVector(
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

private fun eyeOnDrawable(): ImageVector =
    ImageVector(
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

private fun facebookFilledDrawable(): ImageVector =
    ImageVector(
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

private fun facebookStrokedDrawable(): ImageVector =
    ImageVector(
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

private fun heartFilledDrawable(): ImageVector =
    ImageVector(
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

private fun heartStrokedDrawable(): ImageVector =
    ImageVector(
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
private fun infoCircleFilledDrawable(): ImageVector =
    ImageVector(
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

private fun listAddStrokedDrawable(): ImageVector =
    ImageVector(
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

private fun listBulletStrokedDrawable(): ImageVector =
    ImageVector(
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

private fun listRemoveStrokedDrawable(): ImageVector =
    ImageVector(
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

private fun logoutDrawable(): ImageVector =
    ImageVector(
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

private fun magnifyingGlassStrokedDrawable(): ImageVector =
    ImageVector(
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

private fun mailFilledDrawable(): ImageVector =
    ImageVector(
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

private fun mailStrokedDrawable(): ImageVector =
    ImageVector(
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

private fun pauseFilledDrawable(): ImageVector =
    ImageVector(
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

private fun phoneFilledDrawable(): ImageVector =
    ImageVector(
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

private fun phoneStrokedDrawable(): ImageVector =
    ImageVector(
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

private fun pinFilledDrawable(): ImageVector =
    ImageVector(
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

private fun pinStrokedDrawable(): ImageVector =
    ImageVector(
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

private fun playFilledDrawable(): ImageVector =
    ImageVector(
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

private fun plusDrawable(): ImageVector =
    ImageVector(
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

private fun podcastStrokedDrawable(): ImageVector =
    ImageVector(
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

private fun promoteDownloadDrawable(): ImageVector =
    ImageVector(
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

private fun promoteHistoryDrawable(): ImageVector =
    ImageVector(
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

private fun promotePlaybackDrawable(): ImageVector =
    ImageVector(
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

private fun qobuzFilledDrawable(): ImageVector =
    ImageVector(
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
private fun brandLogoDrawable(): ImageVector =
    ImageVector(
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

private fun recentSearchDrawable(): ImageVector =
    ImageVector(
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

private fun shareFilledDrawable(): ImageVector =
    ImageVector(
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

private fun shareStrokedDrawable(): ImageVector =
    ImageVector(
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

private fun spotifyFilledDrawable(): ImageVector =
    ImageVector(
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

private fun stopFilledDrawable(): ImageVector =
    ImageVector(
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
private fun tabHomeFilledDrawable(): ImageVector =
    ImageVector(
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
private fun tabHomeStrokeDrawable(): ImageVector =
    ImageVector(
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

private fun tabLibraryFilledDrawable(): ImageVector =
    ImageVector(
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

private fun tabLibraryStrokeDrawable(): ImageVector =
    ImageVector(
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

private fun tabLivesFilledDrawable(): ImageVector =
    ImageVector(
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

private fun tabLivesStrokeDrawable(): ImageVector =
    ImageVector(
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

private fun tabMusicFilledDrawable(): ImageVector =
    ImageVector(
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

private fun tabMusicStrokeDrawable(): ImageVector =
    ImageVector(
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

private fun tabSearchFilledDrawable(): ImageVector =
    ImageVector(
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

private fun tabSearchStrokeDrawable(): ImageVector =
    ImageVector(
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
private fun threeDotDrawable(): ImageVector =
    ImageVector(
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
private fun topTen1Drawable(): ImageVector =
    ImageVector(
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
private fun topTen10Drawable(): ImageVector =
    ImageVector(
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

private fun topTen2Drawable(): ImageVector =
    ImageVector(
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

private fun topTen3Drawable(): ImageVector =
    ImageVector(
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

private fun topTen4Drawable(): ImageVector =
    ImageVector(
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

private fun topTen5Drawable(): ImageVector =
    ImageVector(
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

private fun topTen6Drawable(): ImageVector =
    ImageVector(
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

private fun topTen7Drawable(): ImageVector =
    ImageVector(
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

private fun topTen8Drawable(): ImageVector =
    ImageVector(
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

private fun topTen9Drawable(): ImageVector =
    ImageVector(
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
private fun xDrawable(): ImageVector =
    ImageVector(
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

private fun youtubeFilledDrawable(): ImageVector =
    ImageVector(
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
private fun youtubeMusicFilledDrawable(): ImageVector =
    ImageVector(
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
private fun logoBoxWhiteRoundedDrawable(): ImageVector =
    ImageVector(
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
private fun emptyDownloadsDrawable(): ImageVector =
    ImageVector(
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
private fun fetchLayoutErrorDrawable(): ImageVector =
    ImageVector(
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
private fun noNetworkErrorDrawable(): ImageVector =
    ImageVector(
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
private fun promoteDrawable(): ImageVector =
    ImageVector(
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
private fun accountResetPwdDrawable(): ImageVector =
    ImageVector(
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
private fun onboarding1Drawable(): ImageVector =
    ImageVector(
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

private fun onboarding2Drawable(): ImageVector =
    ImageVector(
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

private fun onboarding3Drawable(): ImageVector =
    ImageVector(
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

private fun onboarding4Drawable(): ImageVector =
    ImageVector(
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
private fun onboarding5Drawable(): ImageVector =
    ImageVector(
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
