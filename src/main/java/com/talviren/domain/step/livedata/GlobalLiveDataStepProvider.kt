/*
 * Provides step data for a fixed list of default station ids and serves as the shared provider for
 * all of them in CustomCruiserLiveData. The list is handed to the base StepProvider once, from a
 * coroutine launched at construction through the dispatcher provider. After that, setStationIds is
 * overridden so that outside calls cannot change the list.
 */
package com.talviren.domain.step.livedata

import android.os.Looper
import com.talviren.android.cruiserapi.common.request.ReqStation
import com.talviren.domain.utils.extension.launchCoroutine
import cruiser.CruiserStepRepository
import dispatcher.PlaybackFlowProvider
import com.talviren.util.ErrorLogger
import com.talviren.domain.remoteconfig.RemoteConfigRepository
import stepprovider.StepProvider

/**
 * Handle all request to fetch real time player UI data for default stations.
 * ApiCruiser call can't be changed to optimize server cache usage.
 */
internal class GlobalLiveDataStepProvider(
    looper: Looper,
    cruiserStepRepository: CruiserStepRepository,
    refreshTimeMillis: Long,
    remoteConfigRepository: RemoteConfigRepository,
    coroutineDispatcherProvider: PlaybackFlowProvider
) : StepProvider(
    looper,
    cruiserStepRepository,
    refreshTimeMillis,
    remoteConfigRepository
) {

    companion object {
        /**
         * CustomCruiserLiveData treats any station in this list as served by these shared
         * providers, so adding an id takes that station off a dedicated provider.
         */
        private val defaultStationIds = listOf(
            // Main brands
            ReqStation.FRANCE_INTER.id,
            ReqStation.FRANCE_INFO.id,
            ReqStation.FRANCE_CULTURE.id,
            ReqStation.FIP.id,

            // FIP themes
            ReqStation.FIP_AUTOUR_DE_L_ELECTRO.id,
            ReqStation.FIP_AUTOUR_DU_JAZZ.id,
            ReqStation.FIP_TOUT_NOUVEAU_TOUT_FIP.id,
            ReqStation.FIP_AUTOUR_DU_GROOVE.id,
            ReqStation.FIP_AUTOUR_DU_REGGAE.id,
            ReqStation.FIP_AUTOUR_DU_MONDE.id,
            ReqStation.FIP_AUTOUR_DU_ROCK.id,
            ReqStation.FIP_POP.id,

            // France musique themes
            ReqStation.FRANCE_MUSIQUE.id,
            ReqStation.MUSIQUE_CLASSIQUE_EASY.id,
            ReqStation.MUSIQUE_BAROQUE.id,
            ReqStation.MUSIQUE_OPERA.id,
            ReqStation.MUSIQUE_CLASSIQUE_PLUS.id,
            ReqStation.MUSIQUE_OCORA_MUSIQUES_DU_MONDE.id,
            ReqStation.MUSIQUE_LA_JAZZ.id,
            ReqStation.MUSIQUE_LA_CONTEMPORAINE.id,
            ReqStation.MUSIQUE_CONCERTS_RADIO_FRANCE.id,
            ReqStation.MUSIQUE_L_EVENEMENTIELLE.id,

            // Mouv' themes
            ReqStation.MOUV.id,
            ReqStation.MOUV_KIDS_N_FAMILY.id,
            ReqStation.MOUV_RAP_FR.id,
            ReqStation.MOUV_RAP_US.id,
            ReqStation.MOUV_CLASSICS.id,
            ReqStation.MOUV_RNB.id,
            ReqStation.MOUV_DANCEHALL.id,
            ReqStation.MOUV_100_MIX.id,
        )
    }

    init {
        // This calls super directly because the override below discards its argument. The call
        // runs asynchronously, so the ids are set some time after construction rather than before
        // it returns.
        coroutineDispatcherProvider.launchCoroutine { super.setStationIds(defaultStationIds) }
    }

    override fun setStationIds(stationIds: List<String>) {
        // Ignores the argument and only logs at debug level, leaving the list set in init
        // unchanged.
        ErrorLogger.debug("GlobalLiveDataStepProvider stations list should not be changed. ApiCruiser call should stay the same to optimize server cache usage.")
    }
}
