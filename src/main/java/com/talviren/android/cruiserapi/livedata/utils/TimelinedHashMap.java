package com.talviren.android.cruiserapi.livedata.utils;

import com.talviren.android.cruiserapi.livedata.exception.CruiserNordeNorTimelineException;
import com.talviren.android.cruiserapi.livedata.exception.CruiserNordeNorTimelineNextNotFoundException;

import java.util.Map;
import java.util.TreeSet;

/**
 * TimelinedHashMap is a MaxSizeHashMap and it uses the information of start/end "inserted" data. It saves those data
 * and send "onRemove" event as MaxSizeHashMap do. But it provides a lock to do thread-safe actions and provides some functions
 * about time relations.
 *
 * @param <T> Type of data to save/get.
 */
public class TimelinedHashMap<T> extends MaxSizeHashMap<TimelinedHashMap.TimeValues, T> {

    /**
     * Sorted, de-duplicated boundaries of the stored ranges; replaced by a new array on each add
     * and never changed in place.
     */
    private Long[] changeTimes = null;

    public TimelinedHashMap(int queueMaxLength, OnRemoveListener<T> onRemoveListener) throws CruiserNordeNorTimelineException {
        super(queueMaxLength, new OnDataRemoveListener<T>(onRemoveListener));
        // Java requires super first, so this check runs after it; a bad length still throws before
        // any entry exists.
        if(queueMaxLength < 1) {
            throw new CruiserNordeNorTimelineException("Cannot create a TimelinedHashMap with a queue queueMaxLength < 1 : " + queueMaxLength);
        }
        changeTimes = new Long[0];
    }

    /**
     * Keys iterate in insertion order, which add keeps non-decreasing by start. An end is kept
     * when a gap follows it, when it is the furthest one, or when it falls inside an earlier
     * longer range. Example: [10,20) and [30,40) give
     * 10,20,30,40; [10,20) and [20,30) give 10,20,30. An end of 0 or less is never added.
     */
    private void refreshChangeTimes(){
        TreeSet<Long> changeTimesSet = new TreeSet<>();
        long nextLastEnd = 0;
        for(TimelinedHashMap.TimeValues tv : this.keySet()){
            if(nextLastEnd > 0 && nextLastEnd < tv.start){
                // This values follows after a gap, so add nextLastEnd to changeTimes.
                changeTimesSet.add(nextLastEnd);
            }
            changeTimesSet.add(tv.start);
            if(tv.end < nextLastEnd){
                // This range ends inside an earlier longer one, so the value changes back here.
                changeTimesSet.add(tv.end);
            } else {
                nextLastEnd = tv.end;
            }
        }
        if(nextLastEnd > 0){
            changeTimesSet.add(nextLastEnd);
        }
        this.changeTimes = changeTimesSet.toArray(new Long[changeTimesSet.size()]);
    }

    /**
     * Add a new element in the timeline.
     *
     * @param start Start time in millis.
     * @param end   End time in millis.
     * @param data  Data to save.
     * @throws CruiserNordeNorTimelineException if there are conflict between the new data and the last saved data.
     */
    public void add(long start, long end, T data) throws CruiserNordeNorTimelineException {
        synchronized (this) {
            if (data == null) {
                throw new CruiserNordeNorTimelineException("Object arg cannot be null.");
            }
            if (start >= end) {
                throw new CruiserNordeNorTimelineException("StartTime cannot be equals or superior than endTime, startTime: " + start + ", endTime: " + end + ", object: " + data);
            }
            // Starts must never go backwards in insertion order; getAtTime breaks early relying on
            // it. Equal starts are allowed.
            TimeValues lastKey = this.getLastAddedKey();
            if (lastKey != null && lastKey.start > start) {
                throw new CruiserNordeNorTimelineException("StartTime cannot be inferior than startTime of last added, lastkey.start: " + lastKey.start + ", startTime: " + start + ", object: " + data);
            }
            // Every add makes a new entry, even for a repeated range. This put may evict the
            // oldest entry and call the listener while this lock is held.
            put(new TimeValues(start, end), data);
            // Rebuilt after put, so a range evicted by it is gone from changeTimes.
            refreshChangeTimes();
        }
    }

    /**
     * Get the element corresponding to the time given.
     *
     * @param presenceTime Timestamp of the given time in millis.
     * @return Return the latest element in timeline that corresponding to the given time
     */
    public T getAtTime(long presenceTime) {
        // Ranges are half-open: an entry matches when start <= presenceTime < end. A later match
        // overwrites an earlier one, so the last added wins; null if none matches.
        synchronized (this) {
            T current = null;
            for (TimeValues tv : this.keySet()) {
                if (tv.end <= presenceTime) {
                    // this tv is not available, go to the next.
                    continue;
                }
                if (tv.start > presenceTime) {
                    // this.entrySet() is ordered, so it's useless to continue.
                    break;
                }
                current = this.get(tv);
            }
            return current;
        }
    }

    public Long[] getChangeTimes() {
        synchronized (this) {
            // Callers get the array itself; a later add replaces the field, not this array.
            return this.changeTimes;
        }
    }

    /**
     * Get the start time of the next element corresponding to fromTime and maxSearchTime.
     *
     * @param fromTime      Timestamp of the given time in millis.
     * @param maxSearchTime Max time to search in timeline.
     * @return The next Start time in millis.
     * @throws CruiserNordeNorTimelineException               if fromTime or maxSearchTime contains an illegal value.
     * @throws CruiserNordeNorTimelineNextNotFoundException if next startTime is not found.
     */
    public long getNextFollowingPresenceTime(long fromTime, long maxSearchTime) throws CruiserNordeNorTimelineException {
        if (maxSearchTime <= 0) {
            throw new CruiserNordeNorTimelineException("MaxSearchDelay argument cannot be negative or equal to zero: " + maxSearchTime);
        }
        if (fromTime <= 0) {
            throw new CruiserNordeNorTimelineException("FromTime argument cannot be negative or equal to zero: " + fromTime);
        }
        synchronized (this) {
            if (this.isEmpty()) {
                throw new CruiserNordeNorTimelineNextNotFoundException("Timeline is empty.");
            }

            // The window's upper end doubles as the not-found marker, since only a start inside
            // the window lowers it. Example: fromTime 100, maxSearchTime 50, ranges [120,130) and
            // [140,150) give 120.
            long minStartTime = fromTime + maxSearchTime;
            for (TimeValues tv : this.keySet()) {
                if (tv.end <= fromTime) {
                    // this tv is not available, go to the next.
                    continue;
                }
                // A range still running just after fromTime returns fromTime + 1 at once, without
                // looking at later ranges.
                if (tv.start <= fromTime + 1) {
                    // found dated in fromTime, return fromTime + 1.
                    return fromTime + 1;
                }
                if (tv.start >= minStartTime) {
                    // Found but not in time range, continue.
                    continue;
                }
                // tv.start is lower than minStartTime and not <= fromTime, it's a new candidate.
                minStartTime = tv.start;
            }

            // The bound is unchanged, so no start fell inside the window.
            if (minStartTime - fromTime == maxSearchTime) {
                throw new CruiserNordeNorTimelineNextNotFoundException("No object can be found from time: " + fromTime + ", with maxSearchDelay: " + maxSearchTime);
            }

            return minStartTime;
        }
    }

    /**
     * Get the start time of the previous element corresponding to fromTime and maxSearchTime.
     *
     * @param fromTime      Timestamp of the given time in millis.
     * @param maxSearchTime Max time to search in timeline.
     * @return The previous Start time in millis.
     * @throws CruiserNordeNorTimelineException               if fromTime or maxSearchTime contains an illegal value.
     * @throws CruiserNordeNorTimelineNextNotFoundException if previous startTime is not found.
     */
    public long getPreviousPrecedingPresenceTime(long fromTime, long maxSearchTime) throws CruiserNordeNorTimelineException {
        if (maxSearchTime <= 0) {
            throw new CruiserNordeNorTimelineException("MaxSearchDelay argument cannot be negative or equal to zero: " + maxSearchTime);
        }
        if (fromTime <= 0) {
            throw new CruiserNordeNorTimelineException("FromTime argument cannot be negative or equal to zero: " + fromTime);
        }
        synchronized (this) {
            if (this.isEmpty()) {
                throw new CruiserNordeNorTimelineNextNotFoundException("Timeline is empty.");
            }

            // Both ends are exclusive: a start equal to fromTime - maxSearchTime or to fromTime is
            // skipped. Example: fromTime 100, maxSearchTime 50, starts 40, 50, 60, 90, 110 give
            // 90.
            long minStartTime = fromTime - maxSearchTime,
                    prevStartTime = minStartTime;
            for (TimeValues tv : this.keySet()) {
                if (tv.start <= prevStartTime) {
                    // not later than the current candidate, check the next one.
                    continue;
                }
                if (tv.start >= fromTime) {
                    // not before fromTime, check the next one.
                    continue;
                }
                // tv.start is in range, it's a new candidate.
                prevStartTime = tv.start;
            }

            // The lower end is unchanged, so no start fell inside the window.
            if (prevStartTime == minStartTime) {
                throw new CruiserNordeNorTimelineNextNotFoundException("No object can be found from time: " + fromTime + ", with maxSearchDelay: " + maxSearchTime);
            }

            return prevStartTime;
        }
    }

    /**
     * Notify the client that remove an element. Don't forget to check if it's different to what it has already.
     *
     * @param <Y> Type of data to save/get.
     */
    private static class OnDataRemoveListener<Y> implements MaxSizeHashMap.OnRemoveListener<TimeValues, Y> {

        private final TimelinedHashMap.OnRemoveListener<Y> onRemoveListener;

        public OnDataRemoveListener(TimelinedHashMap.OnRemoveListener<Y> onRemoveListener) {
            this.onRemoveListener = onRemoveListener;
        }

        @Override
        public void onRemove(Map.Entry<TimeValues, Y> removed) {
            // A null client listener is allowed; evictions are then not reported.
            if (this.onRemoveListener == null) {
                return;
            }
            // Only the value reaches the client; the time range is not passed on.
            this.onRemoveListener.onRemove(removed.getValue());
        }
    }

    /**
     * Object time range to order timeline.
     */
    static class TimeValues {
        /**
         * equals and hashCode are not overridden, so keys compare by identity and get works only
         * with keys taken from keySet.
         */
        final long start;
        final long end;

        TimeValues(long start, long end) {
            this.start = start;
            this.end = end;
        }
    }

    /**
     * To be notified when the data is removing.
     *
     * @param <Y> Type of data to save/get.
     */
    public interface OnRemoveListener<Y> {
        void onRemove(Y removed);
    }

}
