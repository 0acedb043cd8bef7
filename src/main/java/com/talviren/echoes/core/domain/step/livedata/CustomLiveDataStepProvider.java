/*
 * Step provider for a set of stations, backed by the cruiser step datastore. It keeps the chosen
 * stations alongside the matching cruiser stations, in the same order. When asked for steps, it
 * queries the current, past and future steps of those stations and wraps them for the base
 * provider. The looper and refresh delay are handed to LiveDataStepProvider. An empty station set,
 * or a failed query, yields null instead of steps.
 */
package com.talviren.echoes.core.domain.step.livedata;

import android.os.Looper;

import com.talviren.android.cruiserapi.livedata.provider.LiveDataStepProvider;
import com.talviren.android.cruiserapi.publicapi.model.Step;
import com.talviren.android.cruiserapi.ws.request.ReqStation;
import com.talviren.echoes.core.data.cruiser.step.CruiserStepDatastore;
import com.talviren.echoes.core.data.echoes.station.enums.RefStation;
import com.talviren.echoes.core.data.exception.DataException;
import com.talviren.echoes.core.utils.Log;

import java.util.ArrayList;
import java.util.List;

class CustomLiveDataStepProvider extends LiveDataStepProvider {

	private static final String LOG_TAG = CustomLiveDataStepProvider.class.getSimpleName();

	private final CruiserStepDatastore stepDatastore;
	private final List<RefStation> refStations;
	private final List<ReqStation> cruiserStations;

	/**
	 * Starts with no stations, so getSteps returns null until setStations is called.
	 */
	CustomLiveDataStepProvider(Looper looper, CruiserStepDatastore stepDatastore, long delay) {
		super(looper, delay);
		this.stepDatastore = stepDatastore;
		refStations = new ArrayList<>();
		cruiserStations = new ArrayList<>();
	}

	CustomLiveDataStepProvider(RefStation station, Looper looper, CruiserStepDatastore stepDatastore, long delay) {
		this(looper, stepDatastore, delay);
		setStations(station);
	}

	@Override
	public List<Step> getSteps() {
		if (cruiserStations.isEmpty()) {
			return null;
		}

		try {
			// The first argument is passed as null, and the query uses the cruiser stations list.
			return LiveDataStep.wrap(stepDatastore.getStepsNowPastAndFuture(null, cruiserStations));
		} catch (DataException exception) {
			Log.w(LOG_TAG, "getSteps: ", exception);
			return null;
		}
	}

	/**
	 * Replaces the whole station set. A null or empty array leaves it cleared, and null entries
	 * and duplicates are skipped. Both lists grow together, so each index refers to the same
	 * station.
	 */
	public void setStations(RefStation... stations) {
		refStations.clear();
		cruiserStations.clear();
		if (stations == null || stations.length == 0) {
			return;
		}

		for (RefStation station : stations) { // Double check to avoid duplication
			if (!refStations.contains(station) && station != null) {
				refStations.add(station);
				cruiserStations.add(station.getCruiserStation());
			}
		}
	}

	/**
	 * False for null or when no stations are set; otherwise plain list membership.
	 */
	boolean contains(RefStation refStation) {
		if (refStation == null || refStations.isEmpty()) {
			return false;
		}

		return refStations.contains(refStation);
	}

}
