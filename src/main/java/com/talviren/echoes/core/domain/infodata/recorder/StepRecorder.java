/*
 * Keeps an in-memory timeline of step presence for every station, fed and read through the event
 * bus it registers with on construction. Each timeline change triggers a sample: for every
 * station, the steps at depths one to three are fetched for the current second. Each sample is
 * reduced to a StepRecord and appended as a string to that station's list. A
 * GetStepRecordCallEvent turns those lists into a table with one column per timestamp and one row
 * per station, posted back as a GetStepRecordResultEvent. Both handlers run on async bus threads,
 * and write and get are synchronized on the recorder.
 */
package com.talviren.echoes.core.domain.infodata.recorder;

import com.talviren.android.cruiserapi.livedata.CruiserLiveData;
import com.talviren.android.cruiserapi.livedata.exception.CruiserNordeNorException;
import com.talviren.android.cruiserapi.publicapi.model.Step;
import com.talviren.echoes.core.data.echoes.station.enums.RefStation;
import com.talviren.echoes.core.domain.step.event.OnStepTimelineChangeEvent;
import com.talviren.echoes.core.utils.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StepRecorder {

	//==============================================================================================
	// Constants
	//==============================================================================================

	private static final String LOG_TAG = "StepRecorder";

	/**
	 * Posted after each sampling pass, even when some stations failed to record.
	 */
	public static class OnNewStepRecordEvent {
	}

	/**
	 * Request for the table; the answer is posted separately as a GetStepRecordResultEvent.
	 */
	public static class GetStepRecordCallEvent {
	}

	public static class GetStepRecordResultEvent {
		public final StepRecordDto data;

		GetStepRecordResultEvent(StepRecordDto data) {
			this.data = data;
		}
	}

	/**
	 * stations gives the row order, and each column's stepRecords list follows that same order,
	 * with null where a station has no record.
	 */
	public static class StepRecordDto {
		public final List<RefStation> stations;
		public final List<StepRecordColumnDto> columnDto;

		StepRecordDto(List<RefStation> stations, List<StepRecordColumnDto> columnDto) {
			this.stations = stations;
			this.columnDto = columnDto;
		}
	}

	/**
	 * time is an hour:minute label for the column's timestamp.
	 */
	public static class StepRecordColumnDto {
		public final String time;
		public final List<StepRecord> stepRecords;

		StepRecordColumnDto(String time, List<StepRecord> stepRecords) {
			this.time = time;
			this.stepRecords = stepRecords;
		}
	}

	//==============================================================================================
	// Attributes
	//==============================================================================================

	private final RefStation[] REF_STATION_SORTED = RefStation.getSortedValues();

	private final EventBus eventBus;
	private final CruiserLiveData cruiserLiveData;
	/**
	 * Keyed by station; each list holds serialized StepRecords in write order and gains one entry
	 * per successful sample.
	 */
	private final Map<RefStation, List<String>> datas;

	//==============================================================================================
	// Constructor
	//==============================================================================================

	public StepRecorder(EventBus eventBus, CruiserLiveData cruiserLiveData) {
		this.eventBus = eventBus;
		this.cruiserLiveData = cruiserLiveData;
		this.datas = new HashMap<>();
		// From here on, the two onEvent handlers receive events posted on this bus.
		eventBus.register(this);
	}

	//==============================================================================================
	// Public methods
	//==============================================================================================

	public synchronized void write(RefStation refStation, long timestampMs, Step stepDepthOne, Step stepDepthTwo, Step stepDepthThree) {
		// Each flag records presence only. The part flags are false whenever their depth step is
		// missing.
		boolean hasDepthOne = stepDepthOne != null;
		boolean hasDepthOneShow = stepDepthOne != null && stepDepthOne.getShow() != null;
		boolean hasDepthOneDiffusion = stepDepthOne != null && stepDepthOne.getDiffusion() != null;
		boolean hasDepthTwo = stepDepthTwo != null;
		boolean hasDepthTwoShow = stepDepthTwo != null && stepDepthTwo.getShow() != null;
		boolean hasDepthTwoDiffusion = stepDepthTwo != null && stepDepthTwo.getDiffusion() != null;
		boolean hasDepthThree = stepDepthThree != null;
		boolean hasDepthThreeTrack = stepDepthThree != null && stepDepthThree.getTrack() != null;
    	write(new StepRecord(refStation, timestampMs,
				hasDepthOne, hasDepthOneShow, hasDepthOneDiffusion,
				hasDepthTwo, hasDepthTwoShow, hasDepthTwoDiffusion,
				hasDepthThree, hasDepthThreeTrack));
	}

	public synchronized List<StepRecord> get (RefStation refStation) {
		// Returns null, not an empty list, for a station never written; otherwise every stored
		// string is parsed again on each call.
		if (!datas.containsKey(refStation)) {
			return null;
		}
		List<StepRecord> result = new ArrayList<>();
		for (String item : datas.get(refStation)) {
			result.add(StepRecord.fromString(item));
		}
		return result;
	}

	//==============================================================================================
	// Events.
	//==============================================================================================

	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onEvent(OnStepTimelineChangeEvent event) {
		// Truncating to whole seconds gives every station in this pass the same timestamp, so they
		// land in one column. For example, 1234567 ms becomes 1234 s and then 1234000 ms.
		long timeSeconds = System.currentTimeMillis() / 1000;
		for (RefStation refStation : Arrays.asList(RefStation.values())) {
			long timestampMs = timeSeconds * 1000;
			// A failure at any of the three depths skips the whole station for this pass. Its cell
			// in that column then stays null.
			try {
				write(refStation, timestampMs,
						cruiserLiveData.getStepAtTime(refStation.getCruiserStation().id, 1, timeSeconds),
						cruiserLiveData.getStepAtTime(refStation.getCruiserStation().id, 2, timeSeconds),
						cruiserLiveData.getStepAtTime(refStation.getCruiserStation().id, 3, timeSeconds));
			} catch (CruiserNordeNorException throwable) {
				Log.w(LOG_TAG, "Impossible to record step: " + throwable);
			}
		}
		eventBus.post(new OnNewStepRecordEvent());
	}

	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onEvent(GetStepRecordCallEvent event) {
		Log.v(LOG_TAG, "onEvent: ");
		// Only stations with at least one record are read, but a row is still built for every
		// sorted station.
		List<RefStation> refStations = new ArrayList<>(datas.keySet());
		// The TreeMap keeps columns in ascending timestamp order. A later record for the same
		// station and timestamp replaces the earlier one.
		Map<Long, Map<RefStation, StepRecord>> dataByTimestamp = new TreeMap<>();
		for (RefStation refStation : refStations) {
			List<StepRecord> stepRecords = get(refStation);
			for (StepRecord stepRecord : stepRecords) {
				if (!dataByTimestamp.containsKey(stepRecord.timestampMs)) {
					dataByTimestamp.put(stepRecord.timestampMs, new HashMap<RefStation, StepRecord>());
				}
				dataByTimestamp.get(stepRecord.timestampMs).put(stepRecord.station, stepRecord);
			}
		}
		List<StepRecordColumnDto> columnDtos = new ArrayList<>();
		for (long timestamp : dataByTimestamp.keySet()) {
			List<StepRecord> stepRecords = new ArrayList<>();
			Map<RefStation, StepRecord> stepRecordColumn = dataByTimestamp.get(timestamp);

			// Rows follow REF_STATION_SORTED, matching the stations list sent in the result, and
			// missing stations are filled with null.
			for (RefStation refStation : REF_STATION_SORTED) {
				if (stepRecordColumn.containsKey(refStation)) {
					stepRecords.add(stepRecordColumn.get(refStation));
				} else {
					stepRecords.add(null);
				}
			}

			final Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(timestamp);
			// Minutes are padded to two digits but hours are not, so 9:05 renders as "9:05".
			// Calendar.getInstance uses the default time zone.
			String time = calendar.get(Calendar.HOUR_OF_DAY) + ":" + (calendar.get(Calendar.MINUTE) < 10 ? 0 : "") + calendar.get(Calendar.MINUTE);

			columnDtos.add(new StepRecordColumnDto(time, stepRecords));
		}
		StepRecordDto result = new StepRecordDto(Arrays.asList(REF_STATION_SORTED), columnDtos);
		// The reply goes out on the same bus, from this handler's async thread.
		eventBus.post(new GetStepRecordResultEvent(result));
	}

	//==============================================================================================
	// Private methods
	//==============================================================================================

    private void write(StepRecord stepRecord) {
		// The null check tolerates a null record. The first record for a station creates its list.
		if (stepRecord == null) {
			return;
		}
		if (!datas.containsKey(stepRecord.station)) {
			datas.put(stepRecord.station, new ArrayList<String>());
		}
    	datas.get(stepRecord.station).add(stepRecord.toString());
	}

}
