/*
 * Keeps one time-indexed store of InfoDataDto items for each RefStation and answers lookups by
 * absolute epoch time. The constructor creates a TimelinedHashMap for each station passed in,
 * sized by the sliding window length. A station whose map cannot be created is logged and left
 * out, so later calls for it fail as unrecognized. Every public method first rejects a null or
 * unknown station with InfoDataTimelineDomainException, then works only on that station's map.
 * Every method except the constructor is synchronized on the manager, so adds, clears and lookups
 * run one at a time across all stations.
 */
package com.talviren.echoes.core.domain.infodata.timeline;

import android.support.annotation.Nullable;

import com.talviren.android.cruiserapi.livedata.exception.CruiserNordeNorTimelineException;
import com.talviren.android.cruiserapi.livedata.utils.TimelinedHashMap;
import com.talviren.echoes.core.data.echoes.station.enums.RefStation;
import com.talviren.echoes.core.domain.infodata.exception.InfoDataTimelineDomainException;
import com.talviren.echoes.core.domain.infodata.model.InfoDataDto;
import com.talviren.echoes.core.utils.Log;

import java.util.HashMap;
import java.util.Map;

public class InfoDataTimelineManager {

    private static final String LOG_TAG = "InfoDataTimelineManager";

    /**
     * Entries are put only in the constructor and never removed, so the set of recognized stations
     * is fixed once construction ends; only the contents of each timeline change afterwards.
     */
    private final Map<RefStation, TimelinedHashMap<InfoDataDto>> timelines = new HashMap<>();

    public InfoDataTimelineManager(@Nullable RefStation[] oordingRefStations,
                                   int slidingWindowMaxLength) {

        // A null array leaves the map empty, and every later call then throws for an unrecognized
        // station.
        if (oordingRefStations != null) {
            for (RefStation refStation : oordingRefStations) {
                try {
                    // A station listed twice ends up with the map created last, which is empty
                    // like the first.
                    timelines.put(refStation, new TimelinedHashMap<InfoDataDto>(
                            slidingWindowMaxLength,
                            null));
                } catch (CruiserNordeNorTimelineException e) {
                    // The failure is only logged, and the loop goes on with the remaining
                    // stations, so construction never fails on this exception.
                    Log.w(LOG_TAG, "InfoDataTimelineManager: ", e);
                }
            }
        }
    }

    /**
     * Returns false when the station's timeline was already empty and true when it held entries
     * that are now removed. It throws for a null or unknown station instead of returning false.
     */
    public synchronized boolean clear(@Nullable RefStation refStation)
            throws InfoDataTimelineDomainException {

        if (refStation == null) {
            throw new InfoDataTimelineDomainException(
                    "Cannot clear InfoDataDto timeline, refStation arg cannot be null.");
        }

        if (!timelines.containsKey(refStation)) {
            throw new InfoDataTimelineDomainException(
                    "Cannot clear InfoDataDto timeline, refStation not recognized: "
                            + refStation);
        }

        // The containsKey check above guarantees a non-null timeline here, because the constructor
        // stores only newly created maps.
        TimelinedHashMap<InfoDataDto> timeline = timelines.get(refStation);

        if (timeline.isEmpty()) {
            return false;
        } else {
            timeline.clear();
            return true;
        }
    }

    /**
     * Inserts each non-null item that the timeline does not already hold, spanning its startTime
     * to endTime, and returns true if at least one was inserted. For [a, null, a] with a new, the
     * first a is added, null is skipped, and the second a is now found and skipped, so the result
     * is true. Sending the same list again returns false.
     */
    public synchronized boolean add(@Nullable RefStation refStation, @Nullable InfoDataDto... infoDataDtos)
            throws InfoDataTimelineDomainException {

        if (refStation == null) {
            throw new InfoDataTimelineDomainException(
                    "Cannot add InfoDataDto in timeline, refStation arg cannot be null.");
        }

        if (!timelines.containsKey(refStation)) {
            throw new InfoDataTimelineDomainException(
                    "Cannot add InfoDataDto in timeline, refStation not recognized: "
                            + refStation);
        }

        if (infoDataDtos == null || infoDataDtos.length == 0) {
            throw new InfoDataTimelineDomainException(
                    "Cannot add InfoDataDto in timeline, data arg cannot be null or empty.");
        }

        TimelinedHashMap<InfoDataDto> timeline = timelines.get(refStation);

        boolean isAnyInfoAdded = false;

        for (InfoDataDto infoDataDto : infoDataDtos) {

            // Null elements and items already present are skipped silently rather than rejected,
            // so a partly duplicate batch still succeeds.
            if (infoDataDto != null && !timeline.containsValue(infoDataDto)) {

                try {
                    timeline.add(infoDataDto.startTime, infoDataDto.endTime, infoDataDto);
                    // Set only after timeline.add returns normally, so an item the timeline
                    // refuses does not count toward the result.
                    isAnyInfoAdded |= true;
                } catch (CruiserNordeNorTimelineException e) {
                    // A refused item is logged at verbose level and the loop continues with the
                    // next one, so one bad span does not abort the batch.
                    Log.v(LOG_TAG, "add: " + e.getMessage());
                }
            }
        }

        return isAnyInfoAdded;

    }

    /**
     * Returns what the station's timeline holds at the given time, which may be null. No timeline
     * exception is caught here.
     */
    @Nullable
    public synchronized InfoDataDto getAtTime(@Nullable RefStation refStation,
                                              long absoluteTimeEpoch)
            throws InfoDataTimelineDomainException {

        if (refStation == null) {
            throw new InfoDataTimelineDomainException(
                    "Cannot get at time in timeline, refStation arg cannot be null.");
        }

        if (!timelines.containsKey(refStation)) {
            throw new InfoDataTimelineDomainException(
                    "Cannot get at time in timeline, refStation not recognized: "
                            + refStation);
        }

        TimelinedHashMap<InfoDataDto> timeline = timelines.get(refStation);

        return timeline.getAtTime(absoluteTimeEpoch);
    }

    /**
     * Works in two steps: it asks the timeline for the next time after absoluteTimeEpoch, within
     * searchDepthMs, at which an item is present, then reads the item at that time. A timeline
     * exception from either step becomes a domain exception whose message carries the original
     * exception's string form.
     */
    @Nullable
    public synchronized InfoDataDto getNext(@Nullable RefStation refStation,
                                            long absoluteTimeEpoch,
                                            long searchDepthMs) throws InfoDataTimelineDomainException {

        if (refStation == null) {
            throw new InfoDataTimelineDomainException(
                    "Cannot get next in timeline, refStation arg cannot be null.");
        }

        if (!timelines.containsKey(refStation)) {
            throw new InfoDataTimelineDomainException(
                    "Cannot get next in timeline, refStation not recognized: "
                            + refStation);
        }

        TimelinedHashMap<InfoDataDto> timeline = timelines.get(refStation);

        try {
            long nextAbsoluteTimeEpoch =
                    timeline.getNextFollowingPresenceTime(
                            absoluteTimeEpoch,
                            searchDepthMs);

            return timeline.getAtTime(nextAbsoluteTimeEpoch);
        } catch (CruiserNordeNorTimelineException e) {
            throw new InfoDataTimelineDomainException("Cannot get next in timeline: " + e);
        }
    }

    /**
     * Mirrors getNext, searching backward from absoluteTimeEpoch within searchDepthMs for the
     * preceding presence time, then reading the item there. Timeline exceptions are rethrown the
     * same way.
     */
    @Nullable
    public synchronized InfoDataDto getPrevious(@Nullable RefStation refStation,
                                                long absoluteTimeEpoch,
                                                long searchDepthMs) throws InfoDataTimelineDomainException {


        if (refStation == null) {
            throw new InfoDataTimelineDomainException(
                    "Cannot get previous in timeline, refStation arg cannot be null.");
        }

        if (!timelines.containsKey(refStation)) {
            throw new InfoDataTimelineDomainException(
                    "Cannot get previous in timeline, refStation not recognized: "
                            + refStation);
        }

        TimelinedHashMap<InfoDataDto> timeline = timelines.get(refStation);

        try {
            long previousAbsoluteTimeEpoch =
                    timeline.getPreviousPrecedingPresenceTime(absoluteTimeEpoch,
                            searchDepthMs);

            return timeline.getAtTime(previousAbsoluteTimeEpoch);
        } catch (CruiserNordeNorTimelineException e) {
            throw new InfoDataTimelineDomainException("Cannot get previous in timeline: " + e);
        }

    }

}
