/*
 * Builds PlayableItem lists for the player from two sources: audio-on-demand diffusions listed in
 * a Playlist, and live stations. For an AOD item, the diffusion id is resolved through AodDomain,
 * then its station through EchoesStationDomain, before mapping. Live items follow a station order
 * built from the user's brand order and per-brand preferences, and each station is resolved
 * through EchoesStationDomain and then mapped with the current audio quality setting. An item that
 * fails to resolve is logged and dropped, so a returned list can be shorter than its input. The
 * mappers are created once, and both item mappers share a single extras mapper.
 */
package com.talviren.echoes.core.domain.player.catalog

import android.content.Context
import com.talviren.echoes.core.data.echoes.station.enums.RefBrand
import com.talviren.echoes.core.data.echoes.station.enums.RefStation
import com.talviren.echoes.core.domain.aod.AodDomain
import com.talviren.echoes.core.domain.exception.DomainException
import com.talviren.echoes.core.domain.infodata.model.InfoDataDto
import com.talviren.echoes.core.domain.player.catalog.extra.PlayableItemExtras
import com.talviren.echoes.core.domain.player.catalog.mapper.PlayableItemAodMapper
import com.talviren.echoes.core.domain.player.catalog.mapper.PlayableItemLiveMapper
import com.talviren.echoes.core.domain.player.playlist.Playlist
import com.talviren.echoes.core.domain.settings.SettingsDomain
import com.talviren.echoes.core.domain.station.EchoesStationDomain
import com.talviren.echoes.core.domain.station.utils.StationStreamUtils
import com.talviren.echoes.core.domain.userprofile.UserProfileDomain
import com.talviren.echoes.core.utils.Log
import com.talviren.player.provider.implementation.model.PlayableItem
import java.util.LinkedList

class PlayableItemCatalog (context: Context,
                           private val echoesStationDomain: EchoesStationDomain,
                           private val aodDomain: AodDomain,
                           private val userProfileDomain: UserProfileDomain,
                           private val settingsDomain: SettingsDomain)  {

    companion object {
        private val LOG_TAG = PlayableItemCatalog::class.java.simpleName
    }

    private val extrasMapper : PlayableItemExtras.Mapper
    private val itemAodMapper : PlayableItemAodMapper
    private val itemLiveMapper : PlayableItemLiveMapper

    /**
     * Both item mappers get the context resources and the same extras mapper instance, so extras
     * are built the same way for AOD and live items.
     */
    init {
        extrasMapper = PlayableItemExtras.Mapper()
        itemAodMapper = PlayableItemAodMapper(context.resources,
                extrasMapper)
        itemLiveMapper = PlayableItemLiveMapper(context.resources,
                extrasMapper)
    }


    /**
     * Get detailed AOD items, suitable to load in app queue and add in player
     */
    fun getAodMediaItems(playlist: Playlist, addedAsRecent: Boolean = false): List<PlayableItem> {
        // mapNotNull keeps playlist order and drops diffusions that fail to resolve, and an empty
        // id list yields an empty result.
        return playlist.diffusionIds.mapNotNull {
            getAodMediaItem(it, playlist, addedAsRecent)
        }
    }


    fun getAllLiveMediaItems(): List<PlayableItem> {
        // Quality is read once, so every live item built in this call uses the same setting.
        val audioQualityContext = settingsDomain.audioQualityContext
        return getRefStationInOrder()
            .mapNotNull { buildLiveMediaItem(
                it, audioQualityContext) }
    }

    /**
     * Unlike getAllLiveMediaItems, this passes the caller's info data through to the mapper, and
     * it returns null when the station cannot be resolved.
     */
    fun getLiveMediaItem(refStation: RefStation, infoDataDto: InfoDataDto?) =
            buildLiveMediaItem(refStation, settingsDomain.audioQualityContext, infoDataDto)

    private fun getAodMediaItem(diffusionId: String, playlist: Playlist, addedAsRecent: Boolean = false): PlayableItem? {
        return try {
            val aodDto = aodDomain.getAodDto(diffusionId)
            // A null station reaches the elvis throw, so that case joins the DomainException path
            // below and yields null.
            echoesStationDomain.getStation(aodDto.refStation)?.let {
                itemAodMapper.from(it, aodDto, playlist, addedAsRecent)
            } ?: throw DomainException("Cannot found a valid echoes station for: $aodDto.refStation")
        } catch (de: DomainException) {
            Log.w(LOG_TAG, "Cannot get aod playableItem for diffusion: " + diffusionId, de)
            null
        } catch (e: NullPointerException) {
            Log.w(LOG_TAG, "Cannot get aod playableItem for diffusion: " + diffusionId, e)
            null
        }
    }

    private fun buildLiveMediaItem(station: RefStation, audioQualityContext: StationStreamUtils.AudioQuality, infoDataDto: InfoDataDto? = null): PlayableItem? {
        return try {
            // A missing station is turned into a DomainException so that the catch below logs it
            // and returns null for this station only.
            echoesStationDomain.getStation(station)?.let {
                itemLiveMapper.from(it, audioQualityContext, infoDataDto)
            } ?:
            // Something wrong: Impossible to load EchoesStation
            throw DomainException("Cannot found a valid echoes station for: $station")
        } catch (de: DomainException) {
            Log.w(LOG_TAG, "Skip station, cannot be added to station list: $station", de)
            null
        }
    }

    private fun getRefStationInOrder(): List<RefStation> {
        return try {
            // Stations are appended in the order given by brandOrderedList, and each brand
            // contributes only the stations listed in its branch.
            ArrayList<RefStation>().apply {
                userProfileDomain.brandOrderedList.forEach {
                    when (it) {
                        RefBrand.MOUV -> {
                            add(RefStation.MOUV)
                            add(RefStation.MOUV_XTRA)
                        }
                        RefBrand.FIP -> {
                            add(RefStation.FIP)

                            addAll(userProfileDomain.fipWebRadioOrderedList)
                            // This runs after the web radio list is added, and remove drops only
                            // the first matching entry anywhere in the list built so far.
                            remove(RefStation.FIP_AUTOUR_DU_REGGAE)
                            // FIP local stations, in alphabetical order
                            addAll(RefStation.FIP_LOCALES_LIST_ALPHA.toList())
                        }
                        RefBrand.BLEU -> {
                            // A mutable copy lets the selected local station be removed without
                            // changing the shared constant; for example, an alphabetical list of
                            // A, B, C with B selected yields B, A, C.
                            val localOrderedList = LinkedList(RefStation.BLEU_LOCALES_LIST_ALPHA.toList())
                            val localSelected = userProfileDomain.bleuLocaleSelected
                            if (null != localSelected) {
                                add(localSelected)
                                localOrderedList.remove(localSelected)
                            }
                            addAll(localOrderedList)
                        }
                        RefBrand.MUSIQUE -> {
                            add(RefStation.MUSIQUE)
                            addAll(userProfileDomain.musiqueWebRadioOrderedList)
                        }
                        RefBrand.CULTURE -> add(RefStation.CULTURE)
                        RefBrand.INTER -> add(RefStation.INTER)
                        RefBrand.INFO -> add(RefStation.INFO)
                    }
                }
            }
        } catch (de: DomainException) {
            // If any profile lookup throws, the partly built list is discarded and every
            // RefStation value is returned in enum declaration order.
            Log.w(LOG_TAG, "Error when trying to get all stations following user profile prefs: ", de)
            // Something bad happen, get default station list
            RefStation.values().toList()
        }
    }
}
