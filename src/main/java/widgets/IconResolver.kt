@file:JvmName("IconResolver")

package widgets

import org.jetbrains.compose.resources.DrawableResource
import ui.drawables.*

/**
 * Returns the drawable for an asset file name, or the cross icon when the name is unknown.
 * @param id the asset file name, e.g. "ic_cog.xml"
 */
@Suppress("ComplexMethod", "CyclomaticComplexMethod")
fun resolveIcon(id: String): DrawableResource = when (id) {
    "ic_calendar_stroked.xml" -> Defaults.INSTANCE.calendarStroked
    "ic_list_add_stroked.xml" -> Defaults.INSTANCE.listAddStroked
    "ic_tab_home_filled.xml" -> Defaults.INSTANCE.tabHomeFilled
    "ic_youtube_filled.xml" -> Defaults.INSTANCE.youtubeFilled
    "ic_tab_search_filled.xml" -> Defaults.INSTANCE.tabSearchFilled
    "ic_bookmark_stroked.xml" -> Defaults.INSTANCE.bookmarkStroked
    "ic_document_stroked.xml" -> Defaults.INSTANCE.documentStroked
    "ic_circle_arrow.xml" -> Defaults.INSTANCE.circleArrow
    "ic_eye_off.xml" -> Defaults.INSTANCE.eyeOff
    "ic_arrowright.xml" -> Defaults.INSTANCE.arrowRight
    "ic_crayon_stroked.xml" -> Defaults.INSTANCE.crayonStroked
    "ic_mail_filled.xml" -> Defaults.INSTANCE.mailFilled
    "ic_chevronright.xml" -> Defaults.INSTANCE.chevronRight
    "ic_tab_music_stroke.xml" -> Defaults.INSTANCE.tabMusicStroke
    "ic_pause_filled.xml" -> Defaults.INSTANCE.pauseFilled
    "ic_checkmark.xml" -> Defaults.INSTANCE.checkmark
    "ic_list_remove_stroked.xml" -> Defaults.INSTANCE.listRemoveStroked
    "ic_chevron_right.xml" -> Defaults.INSTANCE.chevronRight
    "ic_cross.xml" -> Defaults.INSTANCE.cross
    "ic_x.xml" -> Defaults.INSTANCE.x
    "ic_spotify_filled.xml" -> Defaults.INSTANCE.spotifyFilled
    "ic_bookmark_filled.xml" -> Defaults.INSTANCE.bookmarkFilled
    "top_ten_1.xml" -> Defaults.INSTANCE.topTen1
    "top_ten_2.xml" -> Defaults.INSTANCE.topTen2
    "top_ten_3.xml" -> Defaults.INSTANCE.topTen3
    "top_ten_4.xml" -> Defaults.INSTANCE.topTen4
    "top_ten_5.xml" -> Defaults.INSTANCE.topTen5
    "top_ten_6.xml" -> Defaults.INSTANCE.topTen6
    "top_ten_7.xml" -> Defaults.INSTANCE.topTen7
    "top_ten_8.xml" -> Defaults.INSTANCE.topTen8
    "top_ten_9.xml" -> Defaults.INSTANCE.topTen9
    "ic_tab_music_filled.xml" -> Defaults.INSTANCE.tabMusicFilled
    "ic_infocircle_filled.xml" -> Defaults.INSTANCE.infoCircleFilled
    "ic_add.xml" -> Defaults.INSTANCE.add
    "ic_facebook_filled.xml" -> Defaults.INSTANCE.facebookFilled
    "ic_phone_stroked.xml" -> Defaults.INSTANCE.phoneStroked
    "ic_deezer_filled.xml" -> Defaults.INSTANCE.deezerFilled
    "ic_tab_library_stroke.xml" -> Defaults.INSTANCE.tabLibraryStroke
    "ic_pin_filled.xml" -> Defaults.INSTANCE.pinFilled
    "ic_podcast_stroked.xml" -> Defaults.INSTANCE.podcastStroked
    "onboarding_1.webp" -> Defaults.INSTANCE.onboarding1
    "onboarding_2.webp" -> Defaults.INSTANCE.onboarding2
    "onboarding_3.webp" -> Defaults.INSTANCE.onboarding3
    "ic_promote_history.xml" -> Defaults.INSTANCE.promoteHistory
    "onboarding_4.webp" -> Defaults.INSTANCE.onboarding4
    "onboarding_5.webp" -> Defaults.INSTANCE.onboarding5
    "ic_crayon_filled.xml" -> Defaults.INSTANCE.crayonFilled
    "ic_eye_on.xml" -> Defaults.INSTANCE.eyeOn
    "ic_chevron_top.xml" -> Defaults.INSTANCE.chevronTop
    "ic_heart_filled.xml" -> Defaults.INSTANCE.heartFilled
    "ic_calendar_filled.xml" -> Defaults.INSTANCE.calendarFilled
    "ic_logout.xml" -> Defaults.INSTANCE.logout
    "image_empty_downloads.webp" -> Defaults.INSTANCE.emptyDownloads
    "ic_mail_stroked.xml" -> Defaults.INSTANCE.mailStroked
    "ic_tab_library_filled.xml" -> Defaults.INSTANCE.tabLibraryFilled
    "ic_error_filled.xml" -> Defaults.INSTANCE.errorFilled
    "image_account_reset_pwd.webp" -> Defaults.INSTANCE.accountResetPwd
    "ic_tab_lives_stroke.xml" -> Defaults.INSTANCE.tabLivesStroke
    "ic_chat_stroked.xml" -> Defaults.INSTANCE.chatStroked
    "ic_promote_download.xml" -> Defaults.INSTANCE.promoteDownload
    "ic_listbullet_stroked.xml" -> Defaults.INSTANCE.listBulletStroked
    "image_fetch_layout_error.webp" -> Defaults.INSTANCE.fetchLayoutError
    "ic_promote_playback.xml" -> Defaults.INSTANCE.promotePlayback
    "ic_tab_lives_filled.xml" -> Defaults.INSTANCE.tabLivesFilled
    "ic_credit_stroked.xml" -> Defaults.INSTANCE.creditStroked
    "ic_chat_filled.xml" -> Defaults.INSTANCE.chatFilled
    "ic_plus.xml" -> Defaults.INSTANCE.plus
    "ic_talviren.xml" -> Defaults.INSTANCE.brandLogo
    "top_ten_10.xml" -> Defaults.INSTANCE.topTen10
    "ic_adjustments_horizontal.xml" -> Defaults.INSTANCE.adjustmentsHorizontal
    "ic_phone_filled.xml" -> Defaults.INSTANCE.phoneFilled
    "ic_youtubemusic_filled.xml" -> Defaults.INSTANCE.youtubeMusicFilled
    "ic_arrow_right.xml" -> Defaults.INSTANCE.arrowRight
    "ic_share_filled.xml" -> Defaults.INSTANCE.shareFilled
    "ic_qobuz_filled.xml" -> Defaults.INSTANCE.qobuzFilled
    "ic_arrow_bottom.xml" -> Defaults.INSTANCE.arrowBottom
    "ic_stop_filled.xml" -> Defaults.INSTANCE.stopFilled
    "ic_heart_stroked.xml" -> Defaults.INSTANCE.heartStroked
    "ic_pin_stroked.xml" -> Defaults.INSTANCE.pinStroked
    "ic_cog.xml" -> Defaults.INSTANCE.cog
    "ic_arrow_top.xml" -> Defaults.INSTANCE.arrowTop
    "ic_recent_search.xml" -> Defaults.INSTANCE.recentSearch
    "ic_arrowtoprightonsquare_stroked.xml" -> Defaults.INSTANCE.arrowToTopRightOnSquareStroked
    "ic_play_filled.xml" -> Defaults.INSTANCE.playFilled
    "ic_threedot.xml" -> Defaults.INSTANCE.threeDot
    "image_no_network_error.webp" -> Defaults.INSTANCE.noNetworkError
    "ic_share_stroked.xml" -> Defaults.INSTANCE.shareStroked
    "ic_tab_home_stroke.xml" -> Defaults.INSTANCE.tabHomeStroke
    "promote.webp" -> Defaults.INSTANCE.promote
    "ic_arrow_left.xml" -> Defaults.INSTANCE.arrowLeft
    "ic_applemusic_filled.xml" -> Defaults.INSTANCE.appleMusicFilled
    "ic_chevron_bottom.xml" -> Defaults.INSTANCE.chevronBottom
    "ic_facebook_stroked.xml" -> Defaults.INSTANCE.facebookStroked
    "ic_arrowleft.xml" -> Defaults.INSTANCE.arrowLeft
    "ic_magnifying_glass_stroked.xml" -> Defaults.INSTANCE.magnifyingGlassStroked
    "ic_download_filled.xml" -> Defaults.INSTANCE.downloadFilled
    "ic_tab_search_stroke.xml" -> Defaults.INSTANCE.tabSearchStroke
    "logo_box_white_rounded.xml" -> Defaults.INSTANCE.logoBoxWhiteRounded
    "ic_chevron_left.xml" -> Defaults.INSTANCE.chevronLeft
    "ic_check.xml" -> Defaults.INSTANCE.checkmark
    "ic_list_bullet_stroked.xml" -> Defaults.INSTANCE.listBulletStroked

    else -> Defaults.INSTANCE.cross
}
