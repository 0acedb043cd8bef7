/*
 * Tracks which stations need step data, from three sources: the stations visible on the home
 * screen, the station screen and the live playing station. Each register or unregister call
 * updates that state and then rebuilds the wanted set of step providers. It removes providers that
 * are no longer wanted and adds new ones through the CruiserLiveData base. Stations in the global
 * list share three reused global providers, and any other station gets its own provider. Each
 * provider is refreshed on the same background looper, with a delay that depends on whether the
 * station is only playing and whether it is a talk station.
 */
package com.talviren.echoes.core.domain.step.livedata;

import android.os.HandlerThread;
import android.os.Looper;
import androidx.annotation.NonNull;

import com.talviren.android.cruiserapi.livedata.CruiserLiveData;
import com.talviren.echoes.core.data.cruiser.step.CruiserStepDatastore;
import com.talviren.echoes.core.data.echoes.station.enums.RefStation;
import com.talviren.echoes.core.data.echoes.station.enums.StationType;
import com.talviren.echoes.core.domain.step.constant.DataNeedSource;
import com.talviren.echoes.core.domain.step.depthscope.StepTimelineDepthScopeProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class CustomCruiserLiveData extends CruiserLiveData {

	private static final String LOG_TAG = CustomCruiserLiveData.class.getSimpleName();

	/**
	 * Passed to the base as the maximum queue length of the step timeline.
	 */
	private static final int STEP_TIMELINE_MAX_QUEUE_LENGTH = 7;

	private final Looper looper;
	private final GlobalLiveDataStepProvider globalForegroundLiveDataStepProvider;
	private final GlobalLiveDataStepProvider globalTalkBackgroundLiveDataStepProvider;
	private final GlobalLiveDataStepProvider globalTrackBackgroundLiveDataStepProvider;

	private final CruiserStepDatastore stepDatastore;

	@NonNull private final List<RefStation> homeVisibleStations;
	private RefStation currentScreenStation;
	private RefStation currentLivePlayingStation;

	private List<CustomLiveDataStepProvider> currentProviders;

	public CustomCruiserLiveData(CruiserStepDatastore stepDatastore, OnLiveDataUpdateListener onLiveDataUpdateListener) {
		super(STEP_TIMELINE_MAX_QUEUE_LENGTH, new StepTimelineDepthScopeProvider(), onLiveDataUpdateListener);
		this.stepDatastore = stepDatastore;

		// One handler thread is started before its looper is read, and every provider made by this
		// instance runs on that looper.
		final HandlerThread handlerThread = new HandlerThread("StepProviderHandlerThread");
		handlerThread.start();
		looper = handlerThread.getLooper();
		// The three delays, in milliseconds, are 32000 for foreground, 600000 for talk stations
		// playing in the background and 60000 for music stations playing in the background.
		globalForegroundLiveDataStepProvider = new GlobalLiveDataStepProvider(looper, stepDatastore, 32000L);
		globalTalkBackgroundLiveDataStepProvider = new GlobalLiveDataStepProvider(looper, stepDatastore, 600000L);
		globalTrackBackgroundLiveDataStepProvider = new GlobalLiveDataStepProvider(looper, stepDatastore, 60000L);
		homeVisibleStations = new ArrayList<>();
		currentProviders = new ArrayList<>();
	}

	/**
	 * A null source or null stations array is ignored. The home source replaces the whole list,
	 * while the other sources keep only the first station. All public calls and provider
	 * adaptation are synchronized on this instance.
	 */
	public synchronized void registerDataNeed(DataNeedSource source, RefStation... stations) {
		if (source == null || stations == null) {
			return;
		}

		switch (source) {
			case SCREEN_HOME:
				homeVisibleStations.clear();
				homeVisibleStations.addAll(Arrays.asList(stations));
				break;
			case SCREEN_STATION:
				currentScreenStation = stations[0];
				break;
			case PLAYER:
				currentLivePlayingStation = stations[0];
				break;
		}

		adaptStepProviders();
	}

	public synchronized void unregisterDataNeed(DataNeedSource source) {
		if (source == null) {
			return;
		}

		switch (source) {
			case SCREEN_HOME:
				homeVisibleStations.clear();
				break;
			case SCREEN_STATION:
				currentScreenStation = null;
				break;
			case PLAYER:
				currentLivePlayingStation = null;
				break;
		}

		adaptStepProviders();
	}

	/**
	 * Removal runs before addition, so a provider that is still wanted stays registered. The
	 * global providers are reused instances, so they match in contains and are not re-added on
	 * each call.
	 */
	private synchronized void adaptStepProviders() {
		List<CustomLiveDataStepProvider> newProviders = getProviders(getNecessaryStations());

		//////////////////////////////
		// Does current providers should be removed
		Iterator<CustomLiveDataStepProvider> currentIterator = currentProviders.iterator();
		while (currentIterator.hasNext()) {
			CustomLiveDataStepProvider currentProvider = currentIterator.next();
			if (!newProviders.contains(currentProvider)) {
				currentIterator.remove();
				removeStepProvider(currentProvider);
			}
		}

		//////////////////////////////
		// Does new providers should be added
		for (CustomLiveDataStepProvider newProvider : newProviders) {
			if (!currentProviders.contains(newProvider)) {
				currentProviders.add(newProvider);
				addStepProvider(newProvider);
			}
		}
	}

	/**
	 * If only a playing station is known, a single background provider is returned. Otherwise each
	 * needed station gets a foreground provider, unless a provider already in the list covers it.
	 * For example, home stations INTER and CULTURE give one global foreground provider, because
	 * CULTURE is already in its list.
	 */
	private List<CustomLiveDataStepProvider> getProviders(List<RefStation> necessaryStations) {
		List<CustomLiveDataStepProvider> providers = new ArrayList<>();

		if (currentLivePlayingStation != null && currentScreenStation == null && homeVisibleStations.isEmpty()) {
			// With no home or screen station, the first entry is the playing station after it has
			// been mapped to its data station.
			providers.add(getProviderForStation(necessaryStations.get(0), true));
			return providers;
		}

		for (RefStation station : necessaryStations) {

			boolean alreadyRegisterWithThisStation = false;
			for (CustomLiveDataStepProvider provider : providers) {
				if (provider.contains(station)) {
					alreadyRegisterWithThisStation = true;
					break;
				}
			}

			if (!alreadyRegisterWithThisStation) {
				providers.add(getProviderForStation(station, false));
			}
		}
		return providers;
	}

	/**
	 * Membership is tested on the foreground global provider only. All three global providers
	 * share the same default list, so the answer holds for each of them.
	 */
	private CustomLiveDataStepProvider getProviderForStation(RefStation station, boolean isCurrentPlayingStation) {
		if (globalForegroundLiveDataStepProvider.contains(station)) {

			if (!isCurrentPlayingStation) {
				return globalForegroundLiveDataStepProvider;
			}

			// A playing station outside any screen gets a background delay: the long one for talk,
			// the shorter one for music.
			if (isTalkStation(station)) {
				return globalTalkBackgroundLiveDataStepProvider;
			} else {
				return globalTrackBackgroundLiveDataStepProvider;
			}

		} else {
			if (!isCurrentPlayingStation) {
				return new CustomLiveDataStepProvider(station, looper, stepDatastore, 32000L);
			}

			if (isTalkStation(station)) {
				return new CustomLiveDataStepProvider(station, looper, stepDatastore, 600000L);
			} else {
				return new CustomLiveDataStepProvider(station, looper, stepDatastore, 60000L);
			}
		}
	}

	@NonNull
	private List<RefStation> getNecessaryStations() {
		List<RefStation> stations = new ArrayList<>();
		for (RefStation homeVisibleStation : homeVisibleStations) {
			if (stations.contains(getStationContainingData(homeVisibleStation))) {
				continue;
			}
			stations.add(getStationContainingData(homeVisibleStation));
		}

		if (currentScreenStation != null && !stations.contains(getStationContainingData(currentScreenStation))) {
			stations.add(getStationContainingData(currentScreenStation));
		}
		if (currentLivePlayingStation != null && !stations.contains(getStationContainingData(currentLivePlayingStation))) {
			stations.add(getStationContainingData(currentLivePlayingStation));
		}
		return stations;
	}

	private RefStation getStationContainingData(RefStation station) {
		// Regional FIP stations are served by FIP's data
		if (station == RefStation.FIP_BORDEAUX
				|| station == RefStation.FIP_NANTES
				|| station == RefStation.FIP_STRASBOURG) {
			return RefStation.FIP;
		}
		return station;
	}

	/**
	 * Webradios never count as talk. Main and regional FIP and MOUV are music, and every other
	 * station counts as talk, which gets the 600000 ms background delay.
	 */
	private boolean isTalkStation(RefStation station) {
		if (station.getType() == StationType.WEBRADIO) {
			return false;
		}

		switch (station) {
			case FIP:
			case FIP_BORDEAUX:
			case FIP_NANTES:
			case FIP_STRASBOURG:
			case MOUV:
				return false;
		}
		return true;
	}

}
