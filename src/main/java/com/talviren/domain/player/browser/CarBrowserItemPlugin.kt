/*
 * Builds the car media-browser tree for live radio: a parent media id reaches getMediaItems and is
 * matched exactly against the root, live and per-brand paths, and any other id is read as a solo
 * path whose station id is cut out by regex. Each level is assembled from the brands and stations
 * lists plus the ProviderItem list the caller passes, so a station is shown only when some
 * provider item carries its id. Browsable items use their sub-path as media id, so opening one
 * sends that path back as the next parent id. Station data is collected by a job started in init
 * alongside player initialization; while brands and stations are empty, every lookup below yields
 * empty lists.
 */
package com.talviren.domain.player.browser

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import androidx.annotation.StringRes
import brands.BrandMappingProvider
import brands.WebRadioIdsProvider
import com.talviren.R
import com.talviren.domain.brand.model.BrandDto
import com.talviren.domain.brand.model.BrandId
import com.talviren.domain.player.usecase.PlayerInitializeUseCase
import com.talviren.domain.station.model.StationType
import com.talviren.domain.utils.extension.launchOnFlow
import com.talviren.player.provider.implementation.browser.implementation.AbstractBrowserItemPlugin
import com.talviren.player.provider.implementation.model.BrowserItemMapper
import com.talviren.player.provider.implementation.model.PlayableItem
import com.talviren.player.provider.implementation.model.ProviderItem
import com.talviren.player.provider.search.PlaySearchParams
import com.talviren.player.utils.ResourceHelper
import di.DependencyEntryPoint
import com.talviren.util.ErrorLogger
import playback.PlaybackFlowProvider
import stationflow.StationDtosProvider
import stationid.StationIdExtractor
import com.talviren.domain.station.model.StationDto
/**
 * Subclasses only supply the icon for a matched live station; paths, titles and ordering are fixed
 * here. firstLevelTitleResId titles the single root entry and is separate from the titleResId
 * handed to the base plugin.
 */
abstract class CarBrowserItemPlugin(
    private val context: Context,
    rootPath: String,
    @StringRes titleResId: Int,
    @StringRes subtitleResId: Int,
    @StringRes private val firstLevelTitleResId: Int,
) : AbstractBrowserItemPlugin(
    context.resources,
    rootPath,
    titleResId,
    subtitleResId,
    null,
    R.drawable.ic_browse_folder,
) {

    companion object {
        /**
         * Prefix of the path segment that nests one station; getSoloSubPath writes it and the
         * regex below reads it back, so both must change together.
         */
        private const val SOLO_LIVE_PATH_PREFIX = "solo_live_"
        /**
         * Captures the text between "/solo_live_" and the next "/", e.g.
         * "{root}talviren/solo_live_fip_rock/" yields "fip_rock"; with no trailing slash after
         * the id there is no match and the solo lookup returns nothing.
         */
        private const val PARSE_SOLO_LIVE_PATH_REGEX = "(?<=\\/$SOLO_LIVE_PATH_PREFIX).*?(?=\\/)"
    }

    private val resources = context.resources

    /**
     * Resolved lazily from the application context; the first access happens in the init block.
     */
    private val carBrowserItemPluginInterface by lazy {
        DependencyEntryPoint.get(context.applicationContext, PluginDependencies::class.java)
    }

    private val soloLivePathRegex = Regex(PARSE_SOLO_LIVE_PATH_REGEX)

    /**
     * Solo radios are nested in so called sub-paths of the live path.
     * Path example:
     * { rootPath }talviren/solo_live_{ stationId }/
     */
    private val rootPathLive = rootPath + "talviren/"
    /**
     * Brand sub-paths sit directly under rootPathLive and are matched by exact string equality in
     * getMediaItems, so an id missing its trailing slash falls through to the solo lookup instead.
     */
    private val rootPathLiveFip = rootPathLive + "fip/"
    private val rootPathLiveFranceMusique = rootPathLive + "musique/"
    private val rootPathLiveMouv = rootPathLive + "mouv/"
    private val rootPathLiveFranceBleu = rootPathLive + "bleu/"

    /**
     * Both lists are read afresh on every browse call: brands decides which stations belong to
     * each level, and stations resolves ids to DTOs.
     */
    internal var brands: List<BrandDto> = emptyList()
    internal var stations: List<StationDto> = emptyList()

    /**
     * Two jobs are started through launchOnFlow on playbackFlow: one initializes the player, the
     * other collects station DTOs into a StationsCollector that is given this plugin.
     */
    init {

        carBrowserItemPluginInterface.playbackFlow.launchOnFlow {

            carBrowserItemPluginInterface.playerInitializeUseCase.initialize()
        }

        carBrowserItemPluginInterface.playbackFlow.launchOnFlow {

            carBrowserItemPluginInterface.stationDtosFlow.stationDtos().collect(
                StationsCollector(this@CarBrowserItemPlugin)
            )
        }
    }

    /**
     * Called only for stations that matched a provider item, so providerItem is that match.
     */
    abstract fun getLiveStationPlayableIconUri(stationDto: StationDto, providerItem: ProviderItem): Uri

    override fun getMediaItems(
        items: List<ProviderItem>,
        recentItemUuids: List<String>,
        parentMediaBrowserId: String,
        playableOnly: Boolean,
        playSearchParams: PlaySearchParams?,
    ): List<MediaBrowserCompat.MediaItem> {

        // Any exception while building a level is logged and turned into an empty list, so the
        // host receives no children rather than a failure.
        return try {
            getMediaItems(
                items = items,
                parentMediaBrowserId = parentMediaBrowserId,
                playableOnly = playableOnly
            )
        } catch (ex: Exception) {
            ErrorLogger.log("Error when retreiving media items for CarBrowserItem", ex)
            null
        }.orEmpty()
    }

    /**
     * An id that matches no fixed path goes to getSoloLiveItem, which returns an empty list when
     * it is not a solo path either.
     */
    private fun getMediaItems(
        items: List<ProviderItem>,
        parentMediaBrowserId: String,
        playableOnly: Boolean,
    ) = when {
        parentMediaBrowserId == rootPath -> getRootItems()
        parentMediaBrowserId == rootPathLive -> getLiveItems(null, items, playableOnly)
        parentMediaBrowserId == rootPathLiveFip -> getFipLiveItems(rootPathLiveFip, items)
        parentMediaBrowserId == rootPathLiveFranceMusique -> getFranceMusiqueLiveItems(rootPathLiveFranceMusique, items)
        parentMediaBrowserId == rootPathLiveMouv -> getMouvLiveItems(rootPathLiveMouv, items)
        parentMediaBrowserId == rootPathLiveFranceBleu -> getBleuLiveItems(rootPathLiveFranceBleu, items)
        else -> getSoloLiveItem(parentMediaBrowserId, items)
    }

    /**
     * The root holds a single browsable entry leading to rootPathLive; style hint 2 asks the host
     * to show browsable and playable children as a grid, against the default 1 (list) used for the
     * brand folders.
     */
    private fun getRootItems() = buildList {

        add(
            buildBrowsableItem(
                title = toStringRes(firstLevelTitleResId),
                browsableSubPath = rootPathLive,
                iconUri = ResourceHelper.getResourceUri(resources, R.drawable.ic_car_all_radios),
                browsableStyle = 2,
                playableStyle = 2,
            )
        )
    }

    private fun getLiveItems(
        sectionTitle: String?,
        items: List<ProviderItem>,
        playableOnly: Boolean,
    ): List<MediaBrowserCompat.MediaItem> {

        // Ranks each brand mapping by its position, e.g. mappings [x, y] give {x=0, y=1}; a
        // repeated mapping keeps its last index. Brand folders carry the brand id as description,
        // playable items the station description.
        val brandComparator = MediaDescriptionComparator(
            carBrowserItemPluginInterface.brandMappings.mappings().withIndex().associate { it.value to it.index }
        )

        // sortedWith is stable, so items the comparator ranks equal keep the insertion order built
        // here.
        return buildList {

            addAll(
                buildInterAndInfoBrowsableItems(
                    sectionTitle = sectionTitle,
                    items = items,
                )
            )

            // With playableOnly the four brand folders and the culture station are left out,
            // leaving only the inter and info stations.
            if (!playableOnly) {

                add(buildFipBrowsableItem(sectionTitle))
                addAll(buildCultureBrowsableItem(sectionTitle, items))
                add(buildBleuBrowsableItem(sectionTitle))
                add(buildMusiqueBrowsableItem(sectionTitle))
                add(buildMouvBrowsableItem(sectionTitle))
            }
        }.sortedWith(brandComparator)
    }

    /**
     * The stations come from the brand's webRadioIds in brands while the order map comes from
     * webRadioIdsByBrand, so the two lists can differ. Items keep the brand path as their path,
     * not a solo sub-path.
     */
    private fun getFipLiveItems(rootPath: String, items: List<ProviderItem>): List<MediaBrowserCompat.MediaItem> {
        val webRadioOrder = getOrderedWebRadioByBrandId(BrandId.FIP.value)
        return buildList {
            addAll(
                extractLivePlayableItems(
                    items = items,
                    rootPath = rootPath,
                    stations = toMainStationDtos(listOf(BrandId.FIP)),
                )
            )
            addAll(
                extractLivePlayableItems(
                    items = items,
                    rootPath = rootPath,
                    stations = toWebRadiosStationDtos(BrandId.FIP),
                )
            )
        }.sortedWith(MediaTitleComparator(webRadioOrder))
    }

    /**
     * Same assembly as the FIP level, ordered by MediaTitleRankComparator.
     */
    private fun getFranceMusiqueLiveItems(rootPath: String, items: List<ProviderItem>): List<MediaBrowserCompat.MediaItem> {
        val webRadioOrder = getOrderedWebRadioByBrandId(BrandId.MUSIQUE.value)
        return buildList {
            addAll(
                extractLivePlayableItems(
                    items = items,
                    rootPath = rootPath,
                    stations = toMainStationDtos(listOf(BrandId.MUSIQUE)),
                )
            )
            addAll(
                extractLivePlayableItems(
                    items = items,
                    rootPath = rootPath,
                    stations = toWebRadiosStationDtos(BrandId.MUSIQUE),
                )
            )
        }.sortedWith(MediaTitleRankComparator(webRadioOrder))
    }

    /**
     * Same assembly again, ordered by MediaTitleOrderComparator.
     */
    private fun getMouvLiveItems(rootPath: String, items: List<ProviderItem>): List<MediaBrowserCompat.MediaItem> {
        val webRadioOrder = getOrderedWebRadioByBrandId(BrandId.MOUV.value)
        return buildList {
            addAll(
                extractLivePlayableItems(
                    items = items,
                    rootPath = rootPath,
                    stations = toMainStationDtos(listOf(BrandId.MOUV)),
                )
            )
            addAll(
                extractLivePlayableItems(
                    items = items,
                    rootPath = rootPath,
                    stations = toWebRadiosStationDtos(BrandId.MOUV),
                )
            )
        }.sortedWith(MediaTitleOrderComparator(webRadioOrder))
    }

    /**
     * This level lists only the brand's locale stations, in the case-insensitive order set by
     * toLocalesStationDtos, with no main station and no further sort.
     */
    private fun getBleuLiveItems(
        rootPath: String,
        items: List<ProviderItem>,
    ): List<MediaBrowserCompat.MediaItem> {
        return buildList {
            addAll(
                extractLivePlayableItems(
                    items = items,
                    rootPath = rootPath,
                    stations = toLocalesStationDtos(BrandId.BLEU),
                )
            )
        }
    }

    /**
     * isTree gives each culture item its own solo sub-path under rootPathLive rather than the live
     * path itself.
     */
    private fun buildCultureBrowsableItem(sectionTitle: String?, items: List<ProviderItem>) =
        extractLivePlayableItems(
            sectionTitle = sectionTitle,
            items = items,
            rootPath = rootPathLive,
            isTree = true,
            stations = toMainStationDtos(listOf(BrandId.CULTURE)),
        )

    /**
     * Inter and info come out in brands order, not in the order of this argument list, because
     * toMainStationDtos filters brands.
     */
    private fun buildInterAndInfoBrowsableItems(sectionTitle: String?, items: List<ProviderItem>) =
        extractLivePlayableItems(
            sectionTitle = sectionTitle,
            items = items,
            rootPath = rootPathLive,
            isTree = true,
            stations = toMainStationDtos(listOf(BrandId.INTER, BrandId.INFO)),
        )

    /**
     * Each brand folder stores its brand id value as the description.
     */
    private fun buildBleuBrowsableItem(sectionTitle: String?) =
        buildBrowsableItem(
            title = toStringRes(R.string.brand_label_bleu),
            browsableSubPath = rootPathLiveFranceBleu,
            iconUri = ResourceHelper.getResourceUri(resources, R.drawable.car_browsable_france_bleu),
            sectionTitle = sectionTitle,
            description = BrandId.BLEU.value,
        )

    private fun buildFipBrowsableItem(sectionTitle: String?) =
        buildBrowsableItem(
            title = toStringRes(R.string.brand_label_fip),
            browsableSubPath = rootPathLiveFip,
            iconUri = ResourceHelper.getResourceUri(resources, R.drawable.car_browsable_fip),
            sectionTitle = sectionTitle,
            description = BrandId.FIP.value,
        )

    private fun buildMouvBrowsableItem(sectionTitle: String?) =
        buildBrowsableItem(
            title = toStringRes(R.string.brand_label_mouv),
            browsableSubPath = rootPathLiveMouv,
            iconUri = ResourceHelper.getResourceUri(resources, R.drawable.car_browsable_mouv),
            sectionTitle = sectionTitle,
            description = BrandId.MOUV.value,
        )

    private fun buildMusiqueBrowsableItem(sectionTitle: String?) =
        buildBrowsableItem(
            title = toStringRes(R.string.brand_label_musique),
            browsableSubPath = rootPathLiveFranceMusique,
            iconUri = ResourceHelper.getResourceUri(resources, R.drawable.car_browsable_france_musique),
            sectionTitle = sectionTitle,
            description = BrandId.MUSIQUE.value,
        )

    /**
     * Example: "{root}talviren/solo_live_abc/" parses to "abc"; if no station has that id, or no
     * provider item carries it, the list stays empty. The item keeps subPath as its path.
     */
    private fun getSoloLiveItem(subPath: String, items: List<ProviderItem>) = buildList {
        parseStationIdFromSoloPath(subPath)
            ?.let { stationIdToStationDto(it) }
            ?.let { extractLivePlayableItem(items = items, station = it, rootPath = subPath) }
            ?.let { add(it) }
    }

    /**
     * Stations with no matching provider item, or whose playable item fails to build, are dropped
     * by mapNotNull; the stations' order is kept.
     */
    private fun extractLivePlayableItems(
        sectionTitle: String? = null,
        items: List<ProviderItem>,
        rootPath: String,
        stations: List<StationDto>,
        isTree: Boolean = false,
    ) = stations.mapNotNull { station ->

        extractLivePlayableItem(
            items = items,
            station = station,
            sectionTitle = sectionTitle,
            rootPath = if (isTree) getSoloSubPath(rootPath, station) else rootPath
        )
    }

    private fun extractLivePlayableItem(
        items: List<ProviderItem>,
        station: StationDto,
        sectionTitle: String? = null,
        rootPath: String,
    ): MediaBrowserCompat.MediaItem? {

        // First provider item whose media id yields this station id; later duplicates are ignored.
        val matchingItem = items.find(station.id)

        // Titles are overridden only for web radios and subtitles only for web radios and locale
        // stations; otherwise the mapper gets the track title and an empty subtitle.
        return toPlayableItem(
            item = matchingItem,
            sectionTitle = sectionTitle,
            rootPath = rootPath,
            overrideIconUri = matchingItem?.let { userItem ->

                getLiveStationPlayableIconUri(
                    station,
                    userItem
                )
            },
            overrideTitle = toPlayableOverrideTitle(station),
            overrideSubtitle = toPlayableOverrideSubtitle(station),
            overrideDescription = station.details.description,
        )
    }

    /**
     * Yields an empty map when the provider has no ids for the brand.
     */
    private fun getOrderedWebRadioByBrandId(brandId: String) = carBrowserItemPluginInterface.webRadioIdsByBrand
        .webRadioIds(brandId)
        .orEmpty()
        .toMappedWebRadios()

    private fun List<ProviderItem>.find(id: String) = firstOrNull {
        StationIdExtractor.extractStationId(it.playableItem.mediaId) == id
    }

    /**
     * Returns null when no provider item matched, which is how unmatched stations get dropped by
     * the callers.
     */
    private fun toPlayableItem(
        sectionTitle: String? = null,
        rootPath: String,
        overrideIconUri: Uri?,
        overrideTitle: String? = null,
        overrideSubtitle: String? = null,
        overrideDescription: String? = null,
        item: ProviderItem?,
    ) = item?.let {
        buildPlayableItem(
            path = rootPath,
            playableItem = it.playableItem,
            sectionTitle = sectionTitle,
            overrideIconUri = overrideIconUri,
            overrideTitle = overrideTitle,
            overrideSubtitle = overrideSubtitle,
            overrideDescription = overrideDescription,
        )
    }

    /**
     * An IllegalArgumentException from the mapper is logged and yields null, so one bad item does
     * not empty the whole level; other exceptions reach the catch in getMediaItems.
     */
    private fun buildPlayableItem(
        path: String,
        playableItem: PlayableItem,
        sectionTitle: String?,
        overrideIconUri: Uri?,
        overrideTitle: String?,
        overrideSubtitle: String?,
        overrideDescription: String?,
    ) = try {

        BrowserItemMapper.getPlayableFrom(
            bundlePath = path,
            track = playableItem,
            title = overrideTitle ?: playableItem.title,
            subtitle = overrideSubtitle.orEmpty(),
            description = overrideDescription.orEmpty(),
            iconUri = overrideIconUri,
            extras = Bundle().apply {

                // The group-title hint lets the host place the item under a section header.
                sectionTitle?.let {
                    putString(
                        "android.media.browse.CONTENT_STYLE_GROUP_TITLE_HINT",
                        it
                    )
                }
            }
        )
    } catch (ex: IllegalArgumentException) {
        ErrorLogger.log("This item cannot be build as a playable item", ex)
        null
    }

    /**
     * Null when the path holds no "/solo_live_" segment closed by a slash.
     */
    private fun parseStationIdFromSoloPath(subPath: String) = soloLivePathRegex.find(subPath)?.value

    /**
     * Ends with a slash so the regex finds its closing delimiter; rootPath must itself end with a
     * slash, as rootPathLive does, for the lookbehind to match.
     */
    private fun getSoloSubPath(rootPath: String, station: StationDto) =
        rootPath + SOLO_LIVE_PATH_PREFIX + station.id + "/"

    private fun toWebRadiosStationDtos(brandId: BrandId) = brands
        .firstOrNull { it.id == brandId.value }
        ?.webRadioIds
        ?.mapNotNull { stationIdToStationDto(it) }
        .orEmpty()

    private fun toStringRes(@StringRes resId: Int) = resources.getString(resId)

    /**
     * Uses the brand's full stationIds, not its web radios; unknown ids are dropped before sorting
     * with StationKeyComparator over case-insensitive order.
     */
    private fun toLocalesStationDtos(brandId: BrandId) = brands
        .firstOrNull { it.id == brandId.value }
        ?.stationIds
        ?.mapNotNull { stationIdToStationDto(it) }
        ?.sortedWith(StationKeyComparator(String.CASE_INSENSITIVE_ORDER))
        .orEmpty()

    /**
     * Ids that resolve to no station or to a non-webradio station share one null key holding the
     * last such index, e.g. [a, b, c] with only b a known web radio titled T gives {null=2, T=1}.
     */
    private fun List<String>.toMappedWebRadios() = this
        .map { stationIdToStationDto(it)?.let(::toPlayableOverrideTitle) }
        .withIndex()
        .associate { it.value to it.index }

    /**
     * Linear scan; the first station with that id wins.
     */
    private fun stationIdToStationDto(stationId: String) = stations.firstOrNull { it.id == stationId }

    /**
     * Brands without a mainStationId, or whose main station is not in stations, are skipped.
     */
    private fun toMainStationDtos(brandIds: List<BrandId>) = brands
        .filter { brand -> brandIds.any { item -> item.value == brand.id } }
        .mapNotNull { brand -> brand.mainStationId?.let { id -> stationIdToStationDto(id) } }

    /**
     * The sub-path becomes the media id, so the host's next request for this item's children
     * arrives with it as parentMediaBrowserId and hits the matching branch in getMediaItems.
     */
    private fun buildBrowsableItem(
        title: String,
        browsableSubPath: String,
        iconUri: Uri? = null,
        sectionTitle: String? = null,
        description: String? = null,
        browsableStyle: Int = 1,
        playableStyle: Int = 1,
    ): MediaBrowserCompat.MediaItem {

        return MediaDescriptionCompat.Builder()
            .setMediaId(browsableSubPath)
            .setDescription(description)
            .setTitle(title)
            .setIconUri(
                iconUri ?: ResourceHelper.getResourceUri(
                    resources,
                    R.drawable.ic_browse_folder
                )
            )
            .setExtras(
                Bundle().apply {
                    sectionTitle?.let { putString("android.media.browse.CONTENT_STYLE_GROUP_TITLE_HINT", it) }
                    putInt("android.media.browse.CONTENT_STYLE_BROWSABLE_HINT", browsableStyle)
                    putInt("android.media.browse.CONTENT_STYLE_PLAYABLE_HINT", playableStyle)
                }
            )
            .build().let { MediaBrowserCompat.MediaItem(it, MediaBrowserCompat.MediaItem.FLAG_BROWSABLE) }
    }

    /**
     * Null for anything but a web radio, so the playable item keeps the provider title; also the
     * key of the web-radio order map.
     */
    private fun toPlayableOverrideTitle(station: StationDto) = when (station.type) {

        StationType.WEBRADIO -> station.title

        else -> null
    }

    private fun toPlayableOverrideSubtitle(station: StationDto) = when (station.type) {

        StationType.WEBRADIO,

        StationType.LOCALE -> station.details.subtitle

        else -> null
    }

    /**
     * Resolved through DependencyEntryPoint; the init block uses playbackFlow,
     * playerInitializeUseCase and stationDtosFlow, the browse code brandMappings and
     * webRadioIdsByBrand.
     */
    interface PluginDependencies {

        val playbackFlow: PlaybackFlowProvider
        val playerInitializeUseCase: PlayerInitializeUseCase
        val brandMappings: BrandMappingProvider
        val webRadioIdsByBrand: WebRadioIdsProvider
        val stationDtosFlow: StationDtosProvider
    }
}
