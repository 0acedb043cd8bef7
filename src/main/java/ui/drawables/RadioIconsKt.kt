/*
 * Maps each drawable property on Defaults to one file in the composeResources tree through three
 * layers. A public extension getter forwards to a field of the private DrawableHolder object. That
 * field's lazy delegate calls a file-private resolver once and keeps the DrawableResource it
 * returns. The resolver builds that resource from a "drawable:" key and a path string. No getter
 * reads its receiver, so every Defaults instance gets the same cached object for a given name.
 * Accessors can be read in any order. The file-level opt-in is needed because the resolvers call
 * the DrawableResource and ResourceItem constructors, which the resources library marks with
 * InternalResourceApi.
 */
@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)

package ui.drawables

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.ResourceItem

// ---  Extension accessors, served by the shared drawable holder ------------

val Defaults.add: DrawableResource
    get() = DrawableHolder.add

/**
 * The first read of any accessor here initialises DrawableHolder. That creates all of its lazy
 * delegates but runs only the one resolver behind the property that was read. Reading
 * adjustmentsHorizontal first therefore builds only that resource.
 */
val Defaults.adjustmentsHorizontal: DrawableResource
    get() = DrawableHolder.adjustmentsHorizontal

/**
 * The name splits the two words of the service into camel case, but the stem behind it is
 * ic_applemusic_filled, with the words joined and no underscore between them. Search the resources
 * for that spelling, not for apple_music.
 */
val Defaults.appleMusicFilled: DrawableResource
    get() = DrawableHolder.appleMusicFilled

/**
 * Direction suffixes in these accessors are Bottom, Left, Right and Top, matching stems such as
 * ic_arrow_bottom. A search for down or up finds none of them.
 */
val Defaults.arrowBottom: DrawableResource
    get() = DrawableHolder.arrowBottom

/**
 * The getter body runs on every read, but it only returns the holder's cached value. Repeated
 * reads cost one lazy lookup and never rebuild the resource.
 */
val Defaults.arrowLeft: DrawableResource
    get() = DrawableHolder.arrowLeft

/**
 * Because the getter returns the shared holder value, two reads of arrowRight are the same object
 * by reference once the first read has succeeded.
 */
val Defaults.arrowRight: DrawableResource
    get() = DrawableHolder.arrowRight

/**
 * The camel-case name maps to the stem ic_arrowtoprightonsquare_stroked. That stem runs the first
 * five words together and keeps an underscore only before stroked.
 */
val Defaults.arrowToTopRightOnSquareStroked: DrawableResource
    get() = DrawableHolder.arrowToTopRightOnSquareStroked

/**
 * This entry sits after arrowToTopRightOnSquareStroked rather than next to the other arrows. Order
 * in this file has no effect, since each getter is reached by its name.
 */
val Defaults.arrowTop: DrawableResource
    get() = DrawableHolder.arrowTop

/**
 * Several icons come as Filled and Stroked pairs. Each half has its own holder field and resolver,
 * so one half can be removed without touching the other.
 */
val Defaults.bookmarkFilled: DrawableResource
    get() = DrawableHolder.bookmarkFilled

val Defaults.bookmarkStroked: DrawableResource
    get() = DrawableHolder.bookmarkStroked

val Defaults.calendarFilled: DrawableResource
    get() = DrawableHolder.calendarFilled

val Defaults.calendarStroked: DrawableResource
    get() = DrawableHolder.calendarStroked

/**
 * chatFilled and chatStroked load two separate files. Reading one never builds or caches the
 * other.
 */
val Defaults.chatFilled: DrawableResource
    get() = DrawableHolder.chatFilled

val Defaults.chatStroked: DrawableResource
    get() = DrawableHolder.chatStroked

/**
 * Single-variant icons such as checkmark carry no Filled or Stroked suffix. Their stem is ic_
 * followed by the lower-case name, here ic_checkmark.
 */
val Defaults.checkmark: DrawableResource
    get() = DrawableHolder.checkmark

val Defaults.chevronBottom: DrawableResource
    get() = DrawableHolder.chevronBottom

val Defaults.chevronLeft: DrawableResource
    get() = DrawableHolder.chevronLeft

val Defaults.chevronRight: DrawableResource
    get() = DrawableHolder.chevronRight

val Defaults.chevronTop: DrawableResource
    get() = DrawableHolder.chevronTop

/**
 * This maps to ic_circle_arrow, so the camel-case boundary becomes an underscore. That differs
 * from appleMusicFilled and infoCircleFilled, so the stem cannot be derived from the name and must
 * be read from each resolver.
 */
val Defaults.circleArrow: DrawableResource
    get() = DrawableHolder.circleArrow

val Defaults.cog: DrawableResource
    get() = DrawableHolder.cog

val Defaults.crayonFilled: DrawableResource
    get() = DrawableHolder.crayonFilled

val Defaults.crayonStroked: DrawableResource
    get() = DrawableHolder.crayonStroked

/**
 * Only a stroked variant of this icon is offered. No creditFilled accessor, field or resolver
 * exists in this file.
 */
val Defaults.creditStroked: DrawableResource
    get() = DrawableHolder.creditStroked

/**
 * cross and x are separate accessors backed by separate files, ic_cross and ic_x. They are not
 * aliases of one resource and never share a cached instance.
 */
val Defaults.cross: DrawableResource
    get() = DrawableHolder.cross

val Defaults.deezerFilled: DrawableResource
    get() = DrawableHolder.deezerFilled

val Defaults.documentStroked: DrawableResource
    get() = DrawableHolder.documentStroked

val Defaults.downloadFilled: DrawableResource
    get() = DrawableHolder.downloadFilled

/**
 * errorFilled resolves to the vector ic_error_filled.xml. It is unrelated to the image_ error
 * stems near the end, which load .webp files.
 */
val Defaults.errorFilled: DrawableResource
    get() = DrawableHolder.errorFilled

/**
 * eyeOff and eyeOn are two states rather than filled and stroked variants. Each loads its own
 * file, ic_eye_off or ic_eye_on.
 */
val Defaults.eyeOff: DrawableResource
    get() = DrawableHolder.eyeOff

val Defaults.eyeOn: DrawableResource
    get() = DrawableHolder.eyeOn

val Defaults.facebookFilled: DrawableResource
    get() = DrawableHolder.facebookFilled

val Defaults.facebookStroked: DrawableResource
    get() = DrawableHolder.facebookStroked

val Defaults.heartFilled: DrawableResource
    get() = DrawableHolder.heartFilled

val Defaults.heartStroked: DrawableResource
    get() = DrawableHolder.heartStroked

/**
 * The stem is ic_infocircle_filled, with info and circle joined. Renaming the file means changing
 * both the key and the path in infoCircleFilledDrawable.
 */
val Defaults.infoCircleFilled: DrawableResource
    get() = DrawableHolder.infoCircleFilled

/**
 * The three list icons (add, bullet, remove) keep underscores between words in their stems, for
 * example ic_list_add_stroked.
 */
val Defaults.listAddStroked: DrawableResource
    get() = DrawableHolder.listAddStroked

val Defaults.listBulletStroked: DrawableResource
    get() = DrawableHolder.listBulletStroked

val Defaults.listRemoveStroked: DrawableResource
    get() = DrawableHolder.listRemoveStroked

val Defaults.logout: DrawableResource
    get() = DrawableHolder.logout

/**
 * The stem is ic_magnifying_glass_stroked. The recentSearch and tabSearch icons further down are
 * unrelated files with their own stems.
 */
val Defaults.magnifyingGlassStroked: DrawableResource
    get() = DrawableHolder.magnifyingGlassStroked

val Defaults.mailFilled: DrawableResource
    get() = DrawableHolder.mailFilled

val Defaults.mailStroked: DrawableResource
    get() = DrawableHolder.mailStroked

/**
 * pauseFilled, playFilled and stopFilled each resolve on their own. Reading one leaves the other
 * two unbuilt until they are read.
 */
val Defaults.pauseFilled: DrawableResource
    get() = DrawableHolder.pauseFilled

val Defaults.phoneFilled: DrawableResource
    get() = DrawableHolder.phoneFilled

val Defaults.phoneStroked: DrawableResource
    get() = DrawableHolder.phoneStroked

val Defaults.pinFilled: DrawableResource
    get() = DrawableHolder.pinFilled

val Defaults.pinStroked: DrawableResource
    get() = DrawableHolder.pinStroked

val Defaults.playFilled: DrawableResource
    get() = DrawableHolder.playFilled

/**
 * plus and add point at two different files, ic_plus and ic_add. Swapping one for the other can
 * change the artwork shown.
 */
val Defaults.plus: DrawableResource
    get() = DrawableHolder.plus

val Defaults.podcastStroked: DrawableResource
    get() = DrawableHolder.podcastStroked

/**
 * The three promote icons load .xml vector files. The plain promote accessor near the end loads a
 * .webp image, so sharing the word does not mean sharing a file.
 */
val Defaults.promoteDownload: DrawableResource
    get() = DrawableHolder.promoteDownload

val Defaults.promoteHistory: DrawableResource
    get() = DrawableHolder.promoteHistory

val Defaults.promotePlayback: DrawableResource
    get() = DrawableHolder.promotePlayback

val Defaults.qobuzFilled: DrawableResource
    get() = DrawableHolder.qobuzFilled

/**
 * This accessor name does not follow the file stem. It resolves to "ic_talviren", so searching
 * the resources for "brandLogo" finds nothing.
 */
val Defaults.brandLogo: DrawableResource
    get() = DrawableHolder.brandLogo

val Defaults.recentSearch: DrawableResource
    get() = DrawableHolder.recentSearch

val Defaults.shareFilled: DrawableResource
    get() = DrawableHolder.shareFilled

val Defaults.shareStroked: DrawableResource
    get() = DrawableHolder.shareStroked

val Defaults.spotifyFilled: DrawableResource
    get() = DrawableHolder.spotifyFilled

val Defaults.stopFilled: DrawableResource
    get() = DrawableHolder.stopFilled

/**
 * Tab icons use the suffix Stroke, not Stroked, both in the name and in the stem, for example
 * ic_tab_home_stroke. That differs from every other outlined icon in this file.
 */
val Defaults.tabHomeFilled: DrawableResource
    get() = DrawableHolder.tabHomeFilled

/**
 * Each tab has a Filled entry and a Stroke entry. Reading both creates two cached resources, one
 * per file.
 */
val Defaults.tabHomeStroke: DrawableResource
    get() = DrawableHolder.tabHomeStroke

val Defaults.tabLibraryFilled: DrawableResource
    get() = DrawableHolder.tabLibraryFilled

val Defaults.tabLibraryStroke: DrawableResource
    get() = DrawableHolder.tabLibraryStroke

val Defaults.tabLivesFilled: DrawableResource
    get() = DrawableHolder.tabLivesFilled

val Defaults.tabLivesStroke: DrawableResource
    get() = DrawableHolder.tabLivesStroke

val Defaults.tabMusicFilled: DrawableResource
    get() = DrawableHolder.tabMusicFilled

val Defaults.tabMusicStroke: DrawableResource
    get() = DrawableHolder.tabMusicStroke

val Defaults.tabSearchFilled: DrawableResource
    get() = DrawableHolder.tabSearchFilled

val Defaults.tabSearchStroke: DrawableResource
    get() = DrawableHolder.tabSearchStroke

/**
 * The stem is ic_threedot with no underscore, so a search for three_dot finds nothing.
 */
val Defaults.threeDot: DrawableResource
    get() = DrawableHolder.threeDot

/**
 * The ten rank images, topTen1 through topTen10, resolve to the stems top_ten_1 through
 * top_ten_10. They lack the ic_ prefix that most icons here use.
 */
val Defaults.topTen1: DrawableResource
    get() = DrawableHolder.topTen1

/**
 * topTen10 is listed between topTen1 and topTen2 because the entries sort as text. Access is by
 * name, so this order does not change which image a rank gets.
 */
val Defaults.topTen10: DrawableResource
    get() = DrawableHolder.topTen10

val Defaults.topTen2: DrawableResource
    get() = DrawableHolder.topTen2

val Defaults.topTen3: DrawableResource
    get() = DrawableHolder.topTen3

val Defaults.topTen4: DrawableResource
    get() = DrawableHolder.topTen4

/**
 * A caller that picks a rank image from a number must map it to the right accessor itself, for
 * example 5 to topTen5. No indexed lookup is offered here, and a number outside 1 to 10 has no
 * entry.
 */
val Defaults.topTen5: DrawableResource
    get() = DrawableHolder.topTen5

val Defaults.topTen6: DrawableResource
    get() = DrawableHolder.topTen6

val Defaults.topTen7: DrawableResource
    get() = DrawableHolder.topTen7

val Defaults.topTen8: DrawableResource
    get() = DrawableHolder.topTen8

val Defaults.topTen9: DrawableResource
    get() = DrawableHolder.topTen9

/**
 * This one-letter accessor forwards to the holder like the rest. Its stem is ic_x, distinct from
 * the ic_cross file behind cross.
 */
val Defaults.x: DrawableResource
    get() = DrawableHolder.x

/**
 * youtubeFilled and youtubeMusicFilled are separate files. The second stem is
 * ic_youtubemusic_filled, with the two words joined.
 */
val Defaults.youtubeFilled: DrawableResource
    get() = DrawableHolder.youtubeFilled

val Defaults.youtubeMusicFilled: DrawableResource
    get() = DrawableHolder.youtubeMusicFilled

/**
 * This is another stem without the ic_ prefix, logo_box_white_rounded. It is still an .xml vector
 * file.
 */
val Defaults.logoBoxWhiteRounded: DrawableResource
    get() = DrawableHolder.logoBoxWhiteRounded

/**
 * From here to the end, the entries resolve to .webp raster images rather than .xml vectors. For
 * this one the stem is image_empty_downloads, and the accessor drops the image_ part.
 */
val Defaults.emptyDownloads: DrawableResource
    get() = DrawableHolder.emptyDownloads

val Defaults.fetchLayoutError: DrawableResource
    get() = DrawableHolder.fetchLayoutError

/**
 * The stem is image_no_network_error. Like fetchLayoutError, its name drops the image_ prefix that
 * the file carries.
 */
val Defaults.noNetworkError: DrawableResource
    get() = DrawableHolder.noNetworkError

/**
 * This shares a word with promoteDownload, promoteHistory and promotePlayback but not a file. Its
 * stem is plain promote and its file is promote.webp.
 */
val Defaults.promote: DrawableResource
    get() = DrawableHolder.promote

/**
 * The file stem is image_account_reset_pwd. The accessor drops the image_ part, as emptyDownloads
 * and the two error images also do.
 */
val Defaults.accountResetPwd: DrawableResource
    get() = DrawableHolder.accountResetPwd

/**
 * Five numbered onboarding images follow, with stems onboarding_1 through onboarding_5. Each is a
 * .webp file with no prefix.
 */
val Defaults.onboarding1: DrawableResource
    get() = DrawableHolder.onboarding1

val Defaults.onboarding2: DrawableResource
    get() = DrawableHolder.onboarding2

val Defaults.onboarding3: DrawableResource
    get() = DrawableHolder.onboarding3

val Defaults.onboarding4: DrawableResource
    get() = DrawableHolder.onboarding4

/**
 * This is the last accessor. A new drawable needs a getter here, a holder field and a resolver,
 * kept in step by name, because nothing derives one from another.
 */
val Defaults.onboarding5: DrawableResource
    get() = DrawableHolder.onboarding5

/**
 * Creates each drawable resource on first use and keeps it.
 */
private object DrawableHolder {
    /**
     * Each field uses a lazy delegate in Kotlin's default synchronized mode. Concurrent first
     * reads run addDrawable at most once, and all readers get the same object.
     */
    val add: DrawableResource by lazy { addDrawable() }
    /**
     * If a resolver threw, the lazy value would stay unset and the exception would reach the
     * reader. The next read would then call the resolver again rather than return a cached
     * failure.
     */
    val adjustmentsHorizontal: DrawableResource by lazy { adjustmentsHorizontalDrawable() }
    val appleMusicFilled: DrawableResource by lazy { appleMusicFilledDrawable() }
    val arrowBottom: DrawableResource by lazy { arrowBottomDrawable() }
    val arrowLeft: DrawableResource by lazy { arrowLeftDrawable() }
    val arrowRight: DrawableResource by lazy { arrowRightDrawable() }
    /**
     * Getter, field and resolver share one name, the resolver adding only the Drawable suffix. A
     * text search for that name finds all three links in the chain.
     */
    val arrowToTopRightOnSquareStroked: DrawableResource by lazy { arrowToTopRightOnSquareStrokedDrawable() }
    val arrowTop: DrawableResource by lazy { arrowTopDrawable() }
    val bookmarkFilled: DrawableResource by lazy { bookmarkFilledDrawable() }
    val bookmarkStroked: DrawableResource by lazy { bookmarkStrokedDrawable() }
    val calendarFilled: DrawableResource by lazy { calendarFilledDrawable() }
    val calendarStroked: DrawableResource by lazy { calendarStrokedDrawable() }
    val chatFilled: DrawableResource by lazy { chatFilledDrawable() }
    val chatStroked: DrawableResource by lazy { chatStrokedDrawable() }
    val checkmark: DrawableResource by lazy { checkmarkDrawable() }
    val chevronBottom: DrawableResource by lazy { chevronBottomDrawable() }
    val chevronLeft: DrawableResource by lazy { chevronLeftDrawable() }
    val chevronRight: DrawableResource by lazy { chevronRightDrawable() }
    val chevronTop: DrawableResource by lazy { chevronTopDrawable() }
    /**
     * Fields are independent of each other. Building circleArrow neither needs nor triggers any
     * neighbouring entry.
     */
    val circleArrow: DrawableResource by lazy { circleArrowDrawable() }
    val cog: DrawableResource by lazy { cogDrawable() }
    val crayonFilled: DrawableResource by lazy { crayonFilledDrawable() }
    val crayonStroked: DrawableResource by lazy { crayonStrokedDrawable() }
    val creditStroked: DrawableResource by lazy { creditStrokedDrawable() }
    val cross: DrawableResource by lazy { crossDrawable() }
    val deezerFilled: DrawableResource by lazy { deezerFilledDrawable() }
    val documentStroked: DrawableResource by lazy { documentStrokedDrawable() }
    val downloadFilled: DrawableResource by lazy { downloadFilledDrawable() }
    val errorFilled: DrawableResource by lazy { errorFilledDrawable() }
    val eyeOff: DrawableResource by lazy { eyeOffDrawable() }
    val eyeOn: DrawableResource by lazy { eyeOnDrawable() }
    val facebookFilled: DrawableResource by lazy { facebookFilledDrawable() }
    val facebookStroked: DrawableResource by lazy { facebookStrokedDrawable() }
    val heartFilled: DrawableResource by lazy { heartFilledDrawable() }
    val heartStroked: DrawableResource by lazy { heartStrokedDrawable() }
    val infoCircleFilled: DrawableResource by lazy { infoCircleFilledDrawable() }
    val listAddStroked: DrawableResource by lazy { listAddStrokedDrawable() }
    val listBulletStroked: DrawableResource by lazy { listBulletStrokedDrawable() }
    val listRemoveStroked: DrawableResource by lazy { listRemoveStrokedDrawable() }
    val logout: DrawableResource by lazy { logoutDrawable() }
    val magnifyingGlassStroked: DrawableResource by lazy { magnifyingGlassStrokedDrawable() }
    val mailFilled: DrawableResource by lazy { mailFilledDrawable() }
    val mailStroked: DrawableResource by lazy { mailStrokedDrawable() }
    val pauseFilled: DrawableResource by lazy { pauseFilledDrawable() }
    val phoneFilled: DrawableResource by lazy { phoneFilledDrawable() }
    val phoneStroked: DrawableResource by lazy { phoneStrokedDrawable() }
    val pinFilled: DrawableResource by lazy { pinFilledDrawable() }
    val pinStroked: DrawableResource by lazy { pinStrokedDrawable() }
    val playFilled: DrawableResource by lazy { playFilledDrawable() }
    /**
     * The holder keeps add and plus as two separate cached values, built by two different
     * resolvers.
     */
    val plus: DrawableResource by lazy { plusDrawable() }
    val podcastStroked: DrawableResource by lazy { podcastStrokedDrawable() }
    val promoteDownload: DrawableResource by lazy { promoteDownloadDrawable() }
    val promoteHistory: DrawableResource by lazy { promoteHistoryDrawable() }
    val promotePlayback: DrawableResource by lazy { promotePlaybackDrawable() }
    val qobuzFilled: DrawableResource by lazy { qobuzFilledDrawable() }
    /**
     * This field is built only on the first read of Defaults.brandLogo. No other accessor reads
     * it.
     */
    val brandLogo: DrawableResource by lazy { brandLogoDrawable() }
    val recentSearch: DrawableResource by lazy { recentSearchDrawable() }
    val shareFilled: DrawableResource by lazy { shareFilledDrawable() }
    val shareStroked: DrawableResource by lazy { shareStrokedDrawable() }
    val spotifyFilled: DrawableResource by lazy { spotifyFilledDrawable() }
    val stopFilled: DrawableResource by lazy { stopFilledDrawable() }
    val tabHomeFilled: DrawableResource by lazy { tabHomeFilledDrawable() }
    val tabHomeStroke: DrawableResource by lazy { tabHomeStrokeDrawable() }
    val tabLibraryFilled: DrawableResource by lazy { tabLibraryFilledDrawable() }
    val tabLibraryStroke: DrawableResource by lazy { tabLibraryStrokeDrawable() }
    val tabLivesFilled: DrawableResource by lazy { tabLivesFilledDrawable() }
    val tabLivesStroke: DrawableResource by lazy { tabLivesStrokeDrawable() }
    val tabMusicFilled: DrawableResource by lazy { tabMusicFilledDrawable() }
    val tabMusicStroke: DrawableResource by lazy { tabMusicStrokeDrawable() }
    val tabSearchFilled: DrawableResource by lazy { tabSearchFilledDrawable() }
    val tabSearchStroke: DrawableResource by lazy { tabSearchStrokeDrawable() }
    val threeDot: DrawableResource by lazy { threeDotDrawable() }
    /**
     * The ten rank fields are independent. Reading topTen3 does not build topTen1 or topTen2.
     */
    val topTen1: DrawableResource by lazy { topTen1Drawable() }
    val topTen10: DrawableResource by lazy { topTen10Drawable() }
    val topTen2: DrawableResource by lazy { topTen2Drawable() }
    val topTen3: DrawableResource by lazy { topTen3Drawable() }
    val topTen4: DrawableResource by lazy { topTen4Drawable() }
    val topTen5: DrawableResource by lazy { topTen5Drawable() }
    val topTen6: DrawableResource by lazy { topTen6Drawable() }
    val topTen7: DrawableResource by lazy { topTen7Drawable() }
    val topTen8: DrawableResource by lazy { topTen8Drawable() }
    val topTen9: DrawableResource by lazy { topTen9Drawable() }
    val x: DrawableResource by lazy { xDrawable() }
    val youtubeFilled: DrawableResource by lazy { youtubeFilledDrawable() }
    val youtubeMusicFilled: DrawableResource by lazy { youtubeMusicFilledDrawable() }
    val logoBoxWhiteRounded: DrawableResource by lazy { logoBoxWhiteRoundedDrawable() }
    /**
     * Raster entries are cached the same way as vector ones. The lazy holds the DrawableResource
     * built from the key and path strings, not file contents, since the resolver reads nothing
     * from disk.
     */
    val emptyDownloads: DrawableResource by lazy { emptyDownloadsDrawable() }
    val fetchLayoutError: DrawableResource by lazy { fetchLayoutErrorDrawable() }
    val noNetworkError: DrawableResource by lazy { noNetworkErrorDrawable() }
    val promote: DrawableResource by lazy { promoteDrawable() }
    val accountResetPwd: DrawableResource by lazy { accountResetPwdDrawable() }
    val onboarding1: DrawableResource by lazy { onboarding1Drawable() }
    val onboarding2: DrawableResource by lazy { onboarding2Drawable() }
    val onboarding3: DrawableResource by lazy { onboarding3Drawable() }
    val onboarding4: DrawableResource by lazy { onboarding4Drawable() }
    /**
     * Once built, a cached value lives as long as the holder object. The holder never drops it, so
     * none of these resources is rebuilt.
     */
    val onboarding5: DrawableResource by lazy { onboarding5Drawable() }
}

// ---  Private drawable resolvers (composeResources/.../ paths) ------------

private fun addDrawable(): DrawableResource =
    DrawableResource(
        "drawable:ic_add",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_add.xml",
                -1L,
                -1L,
            ),
        ),
    )

/**
 * The path joins three literals: the composeResources root, the package resource folder and
 * drawable/ic_adjustments_horizontal.xml. The trailing slash on each of the first two literals
 * supplies the separator, and dropping one would fuse two directory names.
 */
private fun adjustmentsHorizontalDrawable(): DrawableResource =
    DrawableResource(
        "drawable:ic_adjustments_horizontal",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_adjustments_horizontal.xml",
                -1L,
                -1L,
            ),
        ),
    )

/**
 * The set passed to DrawableResource always holds exactly one ResourceItem. Its first argument is always an empty set,
 * and its last two arguments are always -1L.
 */
private fun appleMusicFilledDrawable(): DrawableResource =
    DrawableResource(
        "drawable:ic_applemusic_filled",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_applemusic_filled.xml",
                -1L,
                -1L,
            ),
        ),
    )

/**
 * The key's part after drawable: and the file name before .xml both spell ic_arrow_bottom. Nothing
 * here checks that they agree, so a rename must change both strings together.
 */
private fun arrowBottomDrawable(): DrawableResource =
    DrawableResource(
        "drawable:ic_arrow_bottom",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_arrow_bottom.xml",
                -1L,
                -1L,
            ),
        ),
    )

/**
 * This is file-private and called only from DrawableHolder's lazy field, so it runs at most once
 * for arrowLeft. Any further direct call would build a new, separate instance.
 */
private fun arrowLeftDrawable(): DrawableResource =
    DrawableResource(
        "drawable:ic_arrow_left",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_arrow_left.xml",
                -1L,
                -1L,
            ),
        ),
    )

/**
 * setOf with one argument yields a one-element set. The set would merge equal items, but only one
 * item is ever passed here.
 */
private fun arrowRightDrawable(): DrawableResource =
    DrawableResource(
        "drawable:ic_arrow_right",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_arrow_right.xml",
                -1L,
                -1L,
            ),
        ),
    )

/**
 * This is the longest stem in the file. The key still adds only the drawable: prefix, and the path
 * adds only the folder and the .xml suffix.
 */
private fun arrowToTopRightOnSquareStrokedDrawable(): DrawableResource =
    DrawableResource(
        "drawable:ic_arrowtoprightonsquare_stroked",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_arrowtoprightonsquare_stroked.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun arrowTopDrawable(): DrawableResource =
    DrawableResource(
        "drawable:ic_arrow_top",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_arrow_top.xml",
                -1L,
                -1L,
            ),
        ),
    )

/**
 * Tracing a read: Defaults.bookmarkFilled reads DrawableHolder.bookmarkFilled, whose first read
 * calls this function. The function returns key drawable:ic_bookmark_filled with one item whose
 * path ends in drawable/ic_bookmark_filled.xml.
 */
private fun bookmarkFilledDrawable(): DrawableResource =
    DrawableResource(
        "drawable:ic_bookmark_filled",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_bookmark_filled.xml",
                -1L,
                -1L,
            ),
        ),
    )

/**
 * This differs from the filled resolver only in the _stroked stem. Both files must live in the
 * same drawable folder, because the folder part of the path is a shared literal.
 */
private fun bookmarkStrokedDrawable(): DrawableResource =
    DrawableResource(
        "drawable:ic_bookmark_stroked",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_bookmark_stroked.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun calendarFilledDrawable(): DrawableResource =
    DrawableResource(
        "drawable:ic_calendar_filled",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_calendar_filled.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun calendarStrokedDrawable(): DrawableResource =
    DrawableResource(
        "drawable:ic_calendar_stroked",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_calendar_stroked.xml",
                -1L,
                -1L,
            ),
        ),
    )

/**
 * The empty qualifier set gives this single item no qualifiers. No locale-, theme- or
 * density-specific alternative is listed for this icon.
 */
private fun chatFilledDrawable(): DrawableResource =
    DrawableResource(
        "drawable:ic_chat_filled",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_chat_filled.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun chatStrokedDrawable(): DrawableResource =
    DrawableResource(
        "drawable:ic_chat_stroked",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_chat_stroked.xml",
                -1L,
                -1L,
            ),
        ),
    )

/**
 * Nothing is read from disk here. The function only assembles strings into one ResourceItem and
 * one DrawableResource.
 */
private fun checkmarkDrawable(): DrawableResource =
    DrawableResource(
        "drawable:ic_checkmark",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_checkmark.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun chevronBottomDrawable(): DrawableResource =
    DrawableResource(
        "drawable:ic_chevron_bottom",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_chevron_bottom.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun chevronLeftDrawable(): DrawableResource =
    DrawableResource(
        "drawable:ic_chevron_left",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_chevron_left.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun chevronRightDrawable(): DrawableResource =
    DrawableResource(
        "drawable:ic_chevron_right",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_chevron_right.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun chevronTopDrawable(): DrawableResource =
    DrawableResource(
        "drawable:ic_chevron_top",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_chevron_top.xml",
                -1L,
                -1L,
            ),
        ),
    )

/**
 * Unlike ic_applemusic_filled, this stem keeps an underscore at the camel-case boundary, giving
 * ic_circle_arrow.
 */
private fun circleArrowDrawable(): DrawableResource =
    DrawableResource(
        "drawable:ic_circle_arrow",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_circle_arrow.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun cogDrawable(): DrawableResource =
    DrawableResource(
        "drawable:ic_cog",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_cog.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun crayonFilledDrawable(): DrawableResource =
    DrawableResource(
        "drawable:ic_crayon_filled",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_crayon_filled.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun crayonStrokedDrawable(): DrawableResource =
    DrawableResource(
        "drawable:ic_crayon_stroked",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_crayon_stroked.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun creditStrokedDrawable(): DrawableResource =
    DrawableResource(
        "drawable:ic_credit_stroked",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_credit_stroked.xml",
                -1L,
                -1L,
            ),
        ),
    )

/**
 * The key is drawable:ic_cross. xDrawable below builds drawable:ic_x, so the two resources never
 * coincide.
 */
private fun crossDrawable(): DrawableResource =
    DrawableResource(
        "drawable:ic_cross",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_cross.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun deezerFilledDrawable(): DrawableResource =
    DrawableResource(
        "drawable:ic_deezer_filled",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_deezer_filled.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun documentStrokedDrawable(): DrawableResource =
    DrawableResource(
        "drawable:ic_document_stroked",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_document_stroked.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun downloadFilledDrawable(): DrawableResource =
    DrawableResource(
        "drawable:ic_download_filled",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_download_filled.xml",
                -1L,
                -1L,
            ),
        ),
    )

/**
 * The key drawable:ic_error_filled points at an .xml vector. The error images near the end use
 * image_ stems and .webp files.
 */
private fun errorFilledDrawable(): DrawableResource =
    DrawableResource(
        "drawable:ic_error_filled",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_error_filled.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun eyeOffDrawable(): DrawableResource =
    DrawableResource(
        "drawable:ic_eye_off",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_eye_off.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun eyeOnDrawable(): DrawableResource =
    DrawableResource(
        "drawable:ic_eye_on",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_eye_on.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun facebookFilledDrawable(): DrawableResource =
    DrawableResource(
        "drawable:ic_facebook_filled",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_facebook_filled.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun facebookStrokedDrawable(): DrawableResource =
    DrawableResource(
        "drawable:ic_facebook_stroked",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_facebook_stroked.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun heartFilledDrawable(): DrawableResource =
    DrawableResource(
        "drawable:ic_heart_filled",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_heart_filled.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun heartStrokedDrawable(): DrawableResource =
    DrawableResource(
        "drawable:ic_heart_stroked",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_heart_stroked.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun infoCircleFilledDrawable(): DrawableResource =
    DrawableResource(
        "drawable:ic_infocircle_filled",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_infocircle_filled.xml",
                -1L,
                -1L,
            ),
        ),
    )

/**
 * setOf and emptySet are written with the full kotlin.collections prefix. They resolve to the
 * standard-library functions even if a same-named function were in scope in this package.
 */
private fun listAddStrokedDrawable(): DrawableResource =
    DrawableResource(
        "drawable:ic_list_add_stroked",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_list_add_stroked.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun listBulletStrokedDrawable(): DrawableResource =
    DrawableResource(
        "drawable:ic_list_bullet_stroked",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_list_bullet_stroked.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun listRemoveStrokedDrawable(): DrawableResource =
    DrawableResource(
        "drawable:ic_list_remove_stroked",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_list_remove_stroked.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun logoutDrawable(): DrawableResource =
    DrawableResource(
        "drawable:ic_logout",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_logout.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun magnifyingGlassStrokedDrawable(): DrawableResource =
    DrawableResource(
        "drawable:ic_magnifying_glass_stroked",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_magnifying_glass_stroked.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun mailFilledDrawable(): DrawableResource =
    DrawableResource(
        "drawable:ic_mail_filled",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_mail_filled.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun mailStrokedDrawable(): DrawableResource =
    DrawableResource(
        "drawable:ic_mail_stroked",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_mail_stroked.xml",
                -1L,
                -1L,
            ),
        ),
    )

/**
 * The two trailing -1L arguments are the same in every resolver of this file. Changing them in one
 * resolver affects only that one item.
 */
private fun pauseFilledDrawable(): DrawableResource =
    DrawableResource(
        "drawable:ic_pause_filled",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_pause_filled.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun phoneFilledDrawable(): DrawableResource =
    DrawableResource(
        "drawable:ic_phone_filled",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_phone_filled.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun phoneStrokedDrawable(): DrawableResource =
    DrawableResource(
        "drawable:ic_phone_stroked",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_phone_stroked.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun pinFilledDrawable(): DrawableResource =
    DrawableResource(
        "drawable:ic_pin_filled",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_pin_filled.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun pinStrokedDrawable(): DrawableResource =
    DrawableResource(
        "drawable:ic_pin_stroked",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_pin_stroked.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun playFilledDrawable(): DrawableResource =
    DrawableResource(
        "drawable:ic_play_filled",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_play_filled.xml",
                -1L,
                -1L,
            ),
        ),
    )

/**
 * The key is drawable:ic_plus. addDrawable builds drawable:ic_add, a different file, so the two
 * icons can differ in artwork.
 */
private fun plusDrawable(): DrawableResource =
    DrawableResource(
        "drawable:ic_plus",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_plus.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun podcastStrokedDrawable(): DrawableResource =
    DrawableResource(
        "drawable:ic_podcast_stroked",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_podcast_stroked.xml",
                -1L,
                -1L,
            ),
        ),
    )

/**
 * This loads the vector ic_promote_download.xml. promoteDrawable near the end loads promote.webp,
 * so the shared word does not mean a shared file.
 */
private fun promoteDownloadDrawable(): DrawableResource =
    DrawableResource(
        "drawable:ic_promote_download",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_promote_download.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun promoteHistoryDrawable(): DrawableResource =
    DrawableResource(
        "drawable:ic_promote_history",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_promote_history.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun promotePlaybackDrawable(): DrawableResource =
    DrawableResource(
        "drawable:ic_promote_playback",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_promote_playback.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun qobuzFilledDrawable(): DrawableResource =
    DrawableResource(
        "drawable:ic_qobuz_filled",
        kotlin.collections.setOf(
            ResourceItem(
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
private fun brandLogoDrawable(): DrawableResource =
    DrawableResource(
        "drawable:ic_talviren",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_talviren.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun recentSearchDrawable(): DrawableResource =
    DrawableResource(
        "drawable:ic_recent_search",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_recent_search.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun shareFilledDrawable(): DrawableResource =
    DrawableResource(
        "drawable:ic_share_filled",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_share_filled.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun shareStrokedDrawable(): DrawableResource =
    DrawableResource(
        "drawable:ic_share_stroked",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_share_stroked.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun spotifyFilledDrawable(): DrawableResource =
    DrawableResource(
        "drawable:ic_spotify_filled",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_spotify_filled.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun stopFilledDrawable(): DrawableResource =
    DrawableResource(
        "drawable:ic_stop_filled",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_stop_filled.xml",
                -1L,
                -1L,
            ),
        ),
    )

/**
 * The stem ends in filled and its pair's stem in stroke. The key and path strings must keep that
 * spelling to stay in line with the other tab entries.
 */
private fun tabHomeFilledDrawable(): DrawableResource =
    DrawableResource(
        "drawable:ic_tab_home_filled",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_tab_home_filled.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun tabHomeStrokeDrawable(): DrawableResource =
    DrawableResource(
        "drawable:ic_tab_home_stroke",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_tab_home_stroke.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun tabLibraryFilledDrawable(): DrawableResource =
    DrawableResource(
        "drawable:ic_tab_library_filled",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_tab_library_filled.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun tabLibraryStrokeDrawable(): DrawableResource =
    DrawableResource(
        "drawable:ic_tab_library_stroke",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_tab_library_stroke.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun tabLivesFilledDrawable(): DrawableResource =
    DrawableResource(
        "drawable:ic_tab_lives_filled",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_tab_lives_filled.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun tabLivesStrokeDrawable(): DrawableResource =
    DrawableResource(
        "drawable:ic_tab_lives_stroke",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_tab_lives_stroke.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun tabMusicFilledDrawable(): DrawableResource =
    DrawableResource(
        "drawable:ic_tab_music_filled",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_tab_music_filled.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun tabMusicStrokeDrawable(): DrawableResource =
    DrawableResource(
        "drawable:ic_tab_music_stroke",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_tab_music_stroke.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun tabSearchFilledDrawable(): DrawableResource =
    DrawableResource(
        "drawable:ic_tab_search_filled",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_tab_search_filled.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun tabSearchStrokeDrawable(): DrawableResource =
    DrawableResource(
        "drawable:ic_tab_search_stroke",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_tab_search_stroke.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun threeDotDrawable(): DrawableResource =
    DrawableResource(
        "drawable:ic_threedot",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_threedot.xml",
                -1L,
                -1L,
            ),
        ),
    )

/**
 * Rank images use stems top_ten_N with no ic_ prefix. For N = 1 the key is drawable:top_ten_1 and
 * the file is drawable/top_ten_1.xml.
 */
private fun topTen1Drawable(): DrawableResource =
    DrawableResource(
        "drawable:top_ten_1",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/top_ten_1.xml",
                -1L,
                -1L,
            ),
        ),
    )

/**
 * The two-digit rank only lengthens the stem to top_ten_10. Single-digit ranks are not
 * zero-padded, so there is no top_ten_01.
 */
private fun topTen10Drawable(): DrawableResource =
    DrawableResource(
        "drawable:top_ten_10",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/top_ten_10.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun topTen2Drawable(): DrawableResource =
    DrawableResource(
        "drawable:top_ten_2",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/top_ten_2.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun topTen3Drawable(): DrawableResource =
    DrawableResource(
        "drawable:top_ten_3",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/top_ten_3.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun topTen4Drawable(): DrawableResource =
    DrawableResource(
        "drawable:top_ten_4",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/top_ten_4.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun topTen5Drawable(): DrawableResource =
    DrawableResource(
        "drawable:top_ten_5",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/top_ten_5.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun topTen6Drawable(): DrawableResource =
    DrawableResource(
        "drawable:top_ten_6",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/top_ten_6.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun topTen7Drawable(): DrawableResource =
    DrawableResource(
        "drawable:top_ten_7",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/top_ten_7.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun topTen8Drawable(): DrawableResource =
    DrawableResource(
        "drawable:top_ten_8",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/top_ten_8.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun topTen9Drawable(): DrawableResource =
    DrawableResource(
        "drawable:top_ten_9",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/top_ten_9.xml",
                -1L,
                -1L,
            ),
        ),
    )

/**
 * The key is drawable:ic_x. The one-letter accessor name matches the stem after the ic_ prefix.
 */
private fun xDrawable(): DrawableResource =
    DrawableResource(
        "drawable:ic_x",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_x.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun youtubeFilledDrawable(): DrawableResource =
    DrawableResource(
        "drawable:ic_youtube_filled",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_youtube_filled.xml",
                -1L,
                -1L,
            ),
        ),
    )

/**
 * The key and file use the joined stem ic_youtubemusic_filled, while youtubeFilledDrawable uses
 * ic_youtube_filled.
 */
private fun youtubeMusicFilledDrawable(): DrawableResource =
    DrawableResource(
        "drawable:ic_youtubemusic_filled",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/ic_youtubemusic_filled.xml",
                -1L,
                -1L,
            ),
        ),
    )

private fun logoBoxWhiteRoundedDrawable(): DrawableResource =
    DrawableResource(
        "drawable:logo_box_white_rounded",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") + "drawable/logo_box_white_rounded.xml",
                -1L,
                -1L,
            ),
        ),
    )

/**
 * This is the first resolver that points at a .webp file. The path is split across two lines, but
 * it is the same three-part join as the .xml entries above.
 */
private fun emptyDownloadsDrawable(): DrawableResource =
    DrawableResource(
        "drawable:image_empty_downloads",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") +
                    "drawable/image_empty_downloads.webp",
                -1L,
                -1L,
            ),
        ),
    )

private fun fetchLayoutErrorDrawable(): DrawableResource =
    DrawableResource(
        "drawable:image_fetch_layout_error",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") +
                    "drawable/image_fetch_layout_error.webp",
                -1L,
                -1L,
            ),
        ),
    )

/**
 * The key is drawable:image_no_network_error and the file is drawable/image_no_network_error.webp.
 * The image_ prefix appears in both strings but not in the function name.
 */
private fun noNetworkErrorDrawable(): DrawableResource =
    DrawableResource(
        "drawable:image_no_network_error",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") +
                    "drawable/image_no_network_error.webp",
                -1L,
                -1L,
            ),
        ),
    )

/**
 * The key drawable:promote and the file drawable/promote.webp carry no prefix at all, unlike the
 * image_ raster entries around them.
 */
private fun promoteDrawable(): DrawableResource =
    DrawableResource(
        "drawable:promote",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") +
                    "drawable/promote.webp",
                -1L,
                -1L,
            ),
        ),
    )

private fun accountResetPwdDrawable(): DrawableResource =
    DrawableResource(
        "drawable:image_account_reset_pwd",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") +
                    "drawable/image_account_reset_pwd.webp",
                -1L,
                -1L,
            ),
        ),
    )

/**
 * The onboarding resolvers differ only in N, from 1 to 5: the key is drawable:onboarding_N and the
 * file is drawable/onboarding_N.webp.
 */
private fun onboarding1Drawable(): DrawableResource =
    DrawableResource(
        "drawable:onboarding_1",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") +
                    "drawable/onboarding_1.webp",
                -1L,
                -1L,
            ),
        ),
    )

private fun onboarding2Drawable(): DrawableResource =
    DrawableResource(
        "drawable:onboarding_2",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") +
                    "drawable/onboarding_2.webp",
                -1L,
                -1L,
            ),
        ),
    )

private fun onboarding3Drawable(): DrawableResource =
    DrawableResource(
        "drawable:onboarding_3",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") +
                    "drawable/onboarding_3.webp",
                -1L,
                -1L,
            ),
        ),
    )

private fun onboarding4Drawable(): DrawableResource =
    DrawableResource(
        "drawable:onboarding_4",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") +
                    "drawable/onboarding_4.webp",
                -1L,
                -1L,
            ),
        ),
    )

/**
 * This is the last resolver. Each new drawable needs its own function like this one, because
 * nothing in this file builds the key or path from a name.
 */
private fun onboarding5Drawable(): DrawableResource =
    DrawableResource(
        "drawable:onboarding_5",
        kotlin.collections.setOf(
            ResourceItem(
                kotlin.collections.emptySet(),
                ("composeResources/" + "radio_france_kmp.view.common.generated.resources/") +
                    "drawable/onboarding_5.webp",
                -1L,
                -1L,
            ),
        ),
    )
