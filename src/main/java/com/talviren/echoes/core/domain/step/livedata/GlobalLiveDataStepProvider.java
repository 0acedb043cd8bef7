/*
 * Step provider whose stations are fixed to the default global list. The constructor fills the
 * list through the parent's setStations, since this class overrides setStations to only log a
 * warning. Any later call therefore leaves the stations and the datastore query unchanged.
 * CustomCruiserLiveData uses membership in this list to choose a shared global provider over a
 * dedicated one.
 */
package com.talviren.echoes.core.domain.step.livedata;

import android.os.Looper;

import com.talviren.echoes.core.data.cruiser.step.CruiserStepDatastore;
import com.talviren.echoes.core.data.echoes.station.enums.RefStation;
import com.talviren.echoes.core.utils.Log;

class GlobalLiveDataStepProvider extends CustomLiveDataStepProvider {

	private static final String LOG_TAG = GlobalLiveDataStepProvider.class.getSimpleName();

	/**
	 * Stations outside this list, such as the regional FIP stations, are mapped or served by
	 * dedicated providers.
	 */
	private static final RefStation[] DEFAULT_GLOBAL_STATIONS = { RefStation.INTER, RefStation.INFO, RefStation.CULTURE,
			RefStation.FIP, RefStation.FIP_AUTOUR_DE_L_ELECTRO, RefStation.FIP_AUTOUR_DU_JAZZ,
			RefStation.FIP_TOUT_NOUVEAU_FIP, RefStation.FIP_AUTOUR_DU_GROOVE, RefStation.FIP_EVENEMENTIEL,
			RefStation.FIP_AUTOUR_DU_MONDE, RefStation.FIP_AUTOUR_DU_ROCK, RefStation.MUSIQUE,
			RefStation.MUSIQUE_CLASSIQUE_EASY, RefStation.MUSIQUE_CLASSIQUE_PLUS,
			RefStation.MUSIQUE_OCORA_MUSIQUES_DU_MONDE, RefStation.MUSIQUE_LA_JAZZ,
			RefStation.MUSIQUE_LA_CONTEMPORAINE, RefStation.MUSIQUE_CONCERTS_RADIO_FRANCE,
			RefStation.MUSIQUE_L_EVENEMENTIELLE, RefStation.MOUV, RefStation.MOUV_XTRA };

	GlobalLiveDataStepProvider(Looper looper, CruiserStepDatastore stepDatastore, long delay) {
		super(looper, stepDatastore, delay);
		// super is needed here: calling the overridden method would only log and leave the list
		// empty.
		super.setStations(DEFAULT_GLOBAL_STATIONS);
	}

	@Override
	public void setStations(RefStation... stations) {
		Log.w(LOG_TAG, "GlobalLiveDataStepProvider stations list should not be changed. ApiCruiser call should stay the same to optimize server cache usage.");
	}

}
