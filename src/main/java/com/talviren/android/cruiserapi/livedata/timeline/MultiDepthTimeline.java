package com.talviren.android.cruiserapi.livedata.timeline;

import com.talviren.android.cruiserapi.livedata.exception.CruiserNordeNorTimelineException;
import com.talviren.android.cruiserapi.livedata.exception.CruiserNordeNorTimelineNextNotFoundException;
import com.talviren.android.cruiserapi.livedata.utils.TimelinedHashMap;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

/**
 * Provide a generic type timeline for a depth scope.
 * <p>
 * This timeline is a synchronized data set keeping one timeline per depth.
 * <p>
 * This timeline is closed on a specific depth scope. Only depth values present in the scope can be used for data and time.
 */
public class MultiDepthTimeline<T> {
    /**
     * One TimelinedHashMap per depth in the scope. The key set is fixed in the constructor, so
     * add() rejects any other depth.
     */
    private final Map<Integer, TimelinedHashMap<T>> dataByDepthMap;
    /**
     * Ascending, duplicate-free union of every depth's change times, rebuilt after each add so
     * readers never have to sort or merge.
     */
    private Long[] changeTimes;

    /**
     * Create an instance a depth scope timeline
     *
     * @param queueMaxLength Step unique queue max length.
     * @param depthScope     The scope of possible depths this timeline can work with.
     * @throws CruiserNordeNorTimelineException If the depth scope is null, empty or contains the same depth twice.
     */
    public MultiDepthTimeline(int queueMaxLength, int[] depthScope, TimelinedHashMap.OnRemoveListener<T> onRemoveListener) throws CruiserNordeNorTimelineException {
        if ((depthScope == null) || (depthScope.length < 1)) {
            throw new CruiserNordeNorTimelineException("Cannot create a MultiDepthTimeline with depth scope null or empty.");
        }

        // Fill dataByDepthMap with one TimelinedHashMap by depth Integer value.
        dataByDepthMap = new HashMap<>();
        for (int depth : depthScope) {
            // Rejected so that each scope entry maps to exactly one queue.
            if (dataByDepthMap.containsKey(depth)) {
                throw new CruiserNordeNorTimelineException("Cannot create a MultiDepthTimeline with two same depths in scope: " + depth);
            }

            // Every depth shares the same queue max length and the same remove listener.
            dataByDepthMap.put(depth, new TimelinedHashMap<T>(queueMaxLength, onRemoveListener));
        }

        // Starts as an empty array, never null, so callers can iterate it before the first add.
        changeTimes = new Long[]{};
    }

    private void refreshChangeTimes() {
        // Gather all change time values from TimelinedHashMap objects.
        // Remove doublons using a ordered list (limit the complexity for searching change times).
        final TreeSet<Long> tmpChangeTimes = new TreeSet<>();
        // TreeSet both drops times shared by several depths and sorts ascending, e.g. {100,160}
        // and {160,220} give [100,160,220].
        for (TimelinedHashMap<T> timelineData : dataByDepthMap.values()) {
            Long[] times = timelineData.getChangeTimes();
            for (Long time : times) {
                tmpChangeTimes.add(time);
            }
        }

        // Move value from temp list into basic array for removing complexity for searching change times.
        changeTimes = tmpChangeTimes.toArray(new Long[tmpChangeTimes.size()]);
    }

    /**
     * Add a data into the timeline.
     *
     * @param startTimeSec     The starting time at which this data is valid.
     * @param endTimeSec       The ending time of validity for this data.
     * @param data             The data object to add, ensured to always be identical on queue.
     * @param depth            The depth queue on which you attach the data timeframe (the depth have been registered on the timeline init).
     * @throws CruiserNordeNorTimelineException An exception is throw if args are null or out of set scope (depth).
     */
    public void add(long startTimeSec, long endTimeSec, T data, int depth) throws CruiserNordeNorTimelineException {
        // The add and the change time rebuild run under one lock, so a reader sees either the old
        // array or the rebuilt one matching the timelines.
        synchronized (this) {
            if (data == null) {
                throw new CruiserNordeNorTimelineException("Data arg cannot be null.");
            }
            // Zero-length and reversed ranges are refused, so the interval always has positive
            // length.
            if (startTimeSec >= endTimeSec) {
                throw new CruiserNordeNorTimelineException("StartTimeSec cannot be equals or superior than endTimeSec." +
                        " depth: " + depth + ", data: " + data + ", startTimeSec: " + startTimeSec + ", endTimeSec: " + endTimeSec);
            }

            // Retrieve timeline with corresponding depth.
            // If we are getting null, it's seems the depth arg isn't in the scope of this timeline.
            TimelinedHashMap<T> timeline = dataByDepthMap.get(depth);
            if (timeline == null) {
                throw new CruiserNordeNorTimelineException("Try to add a data with a depth out of specify scope: " + depth);
            }

            // Add to the timeline branch.
            timeline.add(startTimeSec, endTimeSec, data);

            // Refresh the ordered change times.
            refreshChangeTimes();
        }
    }

    /**
     * Retrieve a data at a specific time from a timeline.
     *
     * @param timeSec The time (seconds) where you want the data.
     * @return The data at that depth, or null if no data is available.
     */
    public T getAtTime(int depth, long timeSec) {
        synchronized (this) {
            TimelinedHashMap<T> timeline = dataByDepthMap.get(depth);
            return (timeline == null) ? null : timeline.getAtTime(timeSec);
        }
    }

    /**
     * Returns all changing time of data timeline, ordered.
     */
    public Long[] getChangeTimes() {
        // The array is replaced, not modified, on each add, so a caller holding it keeps the
        // earlier snapshot.
        synchronized (this) {
            return changeTimes;
        }
    }

    /**
     * Get the next time source change available after a time in parameter.
     *
     * @param fromTimeSec           The time from we have to find.
     * @param maxSearchDelayInSec   The max delay duration of search. Provide a limit for searching a next time.
     * @return The next time source change.
     * @throws CruiserNordeNorTimelineException Thrown if no next time source change can be found before the max delay.
     */
    public long getNextTimeStepsChange(long fromTimeSec, long maxSearchDelayInSec) throws CruiserNordeNorTimelineException {
        // The limit fromTimeSec + maxSearchDelayInSec doubles as the not-found marker, and each
        // depth can only lower it. Example: from 100 with delay 60, depths returning 130 and 150
        // give 130.
        synchronized (this) {
            // Calculate the limit time
            long nextStepTimeSec = fromTimeSec + maxSearchDelayInSec;

            // Propagate getNextFollowingPresenceTime on each TimelinedHashMap objects.
            // Make sure to get the less value for each called sub branch.
            for (TimelinedHashMap<T> td : dataByDepthMap.values()) {
                // A depth with no change in range throws. It is skipped so the other depths can
                // still supply the minimum.
                try {
                    long subNextMetaTimeSec = td.getNextFollowingPresenceTime(fromTimeSec, maxSearchDelayInSec);
                    if (subNextMetaTimeSec < nextStepTimeSec) {
                        // We keep the lower metadata time.
                        nextStepTimeSec = subNextMetaTimeSec;
                    }
                } catch (CruiserNordeNorTimelineNextNotFoundException e) {
                    // No metadata change has been found for this sub timeline, but maybe one has been found on another sub timeline.
                    // No problem, just continue.
                }
            }

            // No next metadata time has been found, throw an exception.
            if (nextStepTimeSec - fromTimeSec == maxSearchDelayInSec) {
                // Reached when the result still equals the limit, meaning no depth reported an
                // earlier change.
                throw new CruiserNordeNorTimelineNextNotFoundException(
                        "No step can be found from time: " + fromTimeSec + " sec, with maxSearchDelayInSec: " + maxSearchDelayInSec
                );
            }

            return nextStepTimeSec;
        }
    }
}
