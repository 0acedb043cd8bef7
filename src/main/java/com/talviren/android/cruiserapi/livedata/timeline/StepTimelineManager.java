package com.talviren.android.cruiserapi.livedata.timeline;

import com.talviren.android.cruiserapi.livedata.exception.CruiserNordeNorTimelineException;
import com.talviren.android.cruiserapi.livedata.model.StepTimelineSection;
import com.talviren.android.cruiserapi.livedata.utils.TimelineResponse;
import com.talviren.android.cruiserapi.livedata.utils.TimelinedHashMap;
import com.talviren.android.cruiserapi.publicapi.model.Step;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stores steps by id and, for each station, a MultiDepthTimeline of step ids. Public methods
 * synchronize on the manager.
 */
public class StepTimelineManager {
    private final int queueMaxLength;
    private final DepthScopeByStationProvider depthScopeByStationProvider;
    private final Map<String, Step> steps;
    /**
     * Shares the steps map, so when any station's timeline evicts an id, the step object is
     * removed too.
     */
    private final OnStepIdRemoveListener onStepIdRemoveListener;
    private final Map<String, MultiDepthTimeline<String>> timelines;

    public StepTimelineManager(int queueMaxLength, DepthScopeByStationProvider depthScopeByStationProvider) {
        this.queueMaxLength = queueMaxLength;
        this.depthScopeByStationProvider = depthScopeByStationProvider;
        this.steps = new HashMap<>();
        this.onStepIdRemoveListener = new OnStepIdRemoveListener(this.steps);
        timelines = new HashMap<>();
    }

    /**
     * Extracts the next change time for a times array.
     * Every time equal to or after the time arg will be consider as a possible next change.
     *
     * @param from The starting time to search.
     * @return The closest next change time or null if no next change could be found.
     */
    private Long extractNextChangeTime(Long[] changeTimes, long from) {
        // Relies on changeTimes being ascending, so the first match is the nearest. A time equal
        // to from counts.
        for (Long time : changeTimes) {
            if ((time != null) && (time >= from)) {
                // We found a change time equal to or later than the one we search from.
                return time;
            }
        }

        // No later change time can be found, return null.
        return null;
    }

    /**
     * Extracts the previous change time for a times array.
     * Every time before the time arg will be consider as a possible previous change.
     *
     * @param from The starting time to search.
     * @return The closest previous time or null if no previous time could be found.
     */
    private Long extractPreviousChangeTime(Long[] changeTimes, long from) {
        // Scans backwards over the ascending array. Only strictly earlier times match, so from
        // itself is never returned.
        for (int i = changeTimes.length - 1 ; i >= 0 ; --i) {
            Long time = changeTimes[i];
            if ((time != null) && (time < from)) {
                // We found a change time earlier than the one we search from.
                return time;
            }
        }

        // No earlier change time can be found, return null.
        return null;
    }

    /**
     * Retrive the {@link MultiDepthTimeline} associated for a stationId. If none can be found, a new one is created and returns.
     */
    private MultiDepthTimeline<String> getDepthTimeline(String stationId) throws CruiserNordeNorTimelineException {
        // Created lazily from the station's current depth scope. A null or empty scope makes the
        // constructor throw and nothing is stored, so the next call tries again.
        if (!timelines.containsKey(stationId)) {
            timelines.put(
                    stationId,
                    new MultiDepthTimeline<>(
                            queueMaxLength,
                            depthScopeByStationProvider.getDepthScopeValuesByStation(stationId),
                            onStepIdRemoveListener
                    )
            );
        }

        return timelines.get(stationId);
    }

    /**
     * Returns a {@link StepTimelineSection} from a {@link MultiDepthTimeline} for a specific depth scope and a specific time.
     * Returns null if no Step can be found for the samplingTime at all depth in scope.
     */
    private StepTimelineSection getStepTimelineSection(MultiDepthTimeline<String> multiDepthTimeline, final int[] depthScope, Long[] changeTimes, long samplingTime) {
        StepTimelineSection.Builder builder = new StepTimelineSection.Builder();

        // Resolve the timeframe for this section by collecting steps for this sampling time.
        for (int depth : depthScope) {
            String tmpStepId = multiDepthTimeline.getAtTime(depth, samplingTime);
            Step tmpStep = steps.get(tmpStepId);
            // A step is kept only if it has both bounds. Ids no longer in steps, or no id at all,
            // are skipped.
            if ((tmpStep != null) && (tmpStep.getStartTime() != null) && (tmpStep.getEndTime() != null)) {
                // Step can be set and added to the result.
                builder.addStep(depth, tmpStep);
            }
        }
        if (builder.isEmpty()) {
            // This section is empty and does not need to be added to the response.
            return null;
        }

        // Get the section time bounds from the change times.
        // By default, the time is set to 0, so not available.
        long startTime = 0, endTime = 0;
        // changeTimes is ascending, so the last time at or before samplingTime is the start and
        // the first later one is the end. Example: [100,160,220] at 170 gives 160 to 220; at 220
        // it gives start 220 and end 0.
        for (int i = 0 ; i < changeTimes.length ; ++i) {
            if ((changeTimes[i] <= samplingTime)) {
                // Always take the nearest lower sampling time.
                startTime = changeTimes[i];
            } else if (changeTimes[i] > samplingTime) {
                // Always take the nearest higher sampling time.
                endTime = changeTimes[i];
                break;
            }
        }

        builder.setStartTime(startTime);
        builder.setEndTime(endTime);

        return builder.build();
    }

    /**
     * All checks run before any change, and the step is stored only after the timeline add
     * succeeds, so a rejected step is never kept in steps. Returns the station id.
     */
    public synchronized String addStep(Step step) throws CruiserNordeNorTimelineException {
        // --- Check for step data availability
        // Check step data not null.
        if (step == null) {
            throw new CruiserNordeNorTimelineException("Step arg cannot be null.");
        }

        // Check if step data is set.
        if ((step.getId() == null) || (step.getId().length() == 0)) {
            throw new CruiserNordeNorTimelineException("Step.id arg cannot be null or empty.");
        }

        // Check if step has not been already added.
        if (steps.containsKey(step.getId())) {
            // Ids must be unique across all stations, not just within one station.
            throw new CruiserNordeNorTimelineException("Step not added, already present in timeline: " + step.getId());
        }

        if (step.getStation() == null) {
            throw new CruiserNordeNorTimelineException("Step.station arg cannot be null.");
        }
        if ((step.getStation().getId() == null) || step.getStation().getId().length() == 0) {
            throw new CruiserNordeNorTimelineException("Step.station.id arg cannot be null or empty.");
        }

        if (step.getDepth() == null) {
            throw new CruiserNordeNorTimelineException("Step.depth arg cannot be null.");
        }

        if (step.getStartTime() == null) {
            throw new CruiserNordeNorTimelineException("Step.startTime arg cannot be null.");
        }

        if (step.getEndTime() == null) {
            throw new CruiserNordeNorTimelineException("Step.endTime arg cannot be null.");
        }

        // --- Add the api metadata object to the timeline
        // Retrieve station id for Step object
        String stationId = step.getStation().getId();
        if (stationId == null) {
            throw new CruiserNordeNorTimelineException("Step.station.id is NULL !");
        }

        // Extract fields for data object.
        long stepStartTimeSec = step.getStartTime();
        long stepEndTimeSec = step.getEndTime();
        String stepId = step.getId();
        Integer stepDepth = step.getDepth();

        // Add metaId to the corresponding metadata timeline.
        // If the metadata has timeline has not been yet initialise for this station, create the timeline.
        // The addition to the timeline might throw an exception.
        getDepthTimeline(stationId).add(stepStartTimeSec, stepEndTimeSec, stepId, stepDepth);

        // Save the step object and keep tracking of the id of the object over all timelines.
        steps.put(stepId, step);

        return stationId;
    }

    public synchronized Step getStepAtTime(String stationId, int depth, long timeSec) throws CruiserNordeNorTimelineException {
        if (stationId == null) {
            throw new CruiserNordeNorTimelineException("StationId arg cannot be null.");
        }

        String stepId = getDepthTimeline(stationId).getAtTime(depth, timeSec);
        if (stepId == null) {
            return null;
        }

        // Throws rather than returning null, so an id still in the timeline but gone from steps is
        // not mistaken for an empty slot.
        if (!steps.containsKey(stepId)) {
            throw new CruiserNordeNorTimelineException("StepId return from timeline is no more known by manager.");
        }
        return steps.get(stepId);
    }

    /**
     * Returns a {@link TimelineResponse} sampling the current time (given from the provided time), and delivers a previous and a next
     * amount of {@link StepTimelineSection} following specify counts.
     * The returned next and previous may stop before futureDepthCount and pastDepthCount counts, if no more step are available
     * for next and previous in current timeline.
     */
    public synchronized TimelineResponse<StepTimelineSection> getStepSectionAtTime(String stationId, long samplingTime, int futureDepthCount, int pastDepthCount) throws CruiserNordeNorTimelineException {
        if (stationId == null) {
            throw new CruiserNordeNorTimelineException("StationId arg cannot be null.");
        }

        // The scope is read again here to pick which depths fill each section. Null or empty gives
        // null, not an empty response.
        final int[] depths = depthScopeByStationProvider.getDepthScopeValuesByStation(stationId);
        if ((depths == null) || (depths.length == 0)) {
            // No depths, no result.
            return null;
        }

        final List<StepTimelineSection> stepTimelineSectionSampleList = new ArrayList<>();
        final List<StepTimelineSection> stepTimelineSectionPreviousList = new ArrayList<>();

        // --- Gather the current section
        MultiDepthTimeline<String> multiDepthTimeline = getDepthTimeline(stationId);
        Long[] changeTimes = multiDepthTimeline.getChangeTimes();

        StepTimelineSection current = getStepTimelineSection(multiDepthTimeline, depths, changeTimes, samplingTime);

        // --- Gather the previous sections
        if (pastDepthCount > 0) {
            // The backward walk starts strictly before the current section's start, or before
            // samplingTime when nothing is current. Example: current 160 to 220 over [100,160,220]
            // starts at 100.
            Long previousTime = (current != null)
                    ? extractPreviousChangeTime(changeTimes, current.startTime)
                    : extractPreviousChangeTime(changeTimes, samplingTime);

            while ((stepTimelineSectionPreviousList.size() < pastDepthCount) && (previousTime != null)) {
                StepTimelineSection tmpResult = getStepTimelineSection(multiDepthTimeline, depths, changeTimes, previousTime);

                if (tmpResult != null) {
                    stepTimelineSectionPreviousList.add(tmpResult);
                    previousTime = extractPreviousChangeTime(changeTimes, tmpResult.startTime);
                } else {
                    // No section found on this time cursor, try once with the previous change time.
                    Long earlierTime = extractPreviousChangeTime(changeTimes, previousTime - 1L);
                    // Looks strictly before previousTime - 1 to step over the empty change time.
                    // Only one empty gap is bridged; a second one ends the walk.
                    if (earlierTime == null) {
                        break;
                    }
                    StepTimelineSection earlierResult = getStepTimelineSection(multiDepthTimeline, depths, changeTimes, earlierTime);
                    if (earlierResult == null) {
                        break;
                    }
                    stepTimelineSectionPreviousList.add(earlierResult);
                    previousTime = extractPreviousChangeTime(changeTimes, earlierResult.startTime);
                }
            }
        }

        // --- Gather the next sections
        if (futureDepthCount > 0) {
            // extractNextChangeTime accepts equality, so the walk starts at current.endTime
            // itself, which is the start of the following section.
            Long nextTime = (current != null)
                    ? ((current.endTime != 0) ? extractNextChangeTime(changeTimes, current.endTime) : null)
                    : extractNextChangeTime(changeTimes, samplingTime);

            while ((stepTimelineSectionSampleList.size() < futureDepthCount) && (nextTime != null)) {
                StepTimelineSection tmpResult = getStepTimelineSection(multiDepthTimeline, depths, changeTimes, nextTime);

                if (tmpResult != null) {
                    stepTimelineSectionSampleList.add(tmpResult);
                    nextTime = (tmpResult.endTime != 0) ? extractNextChangeTime(changeTimes, tmpResult.endTime) : null;
                    continue;
                }

                // No section found on this time cursor, try once with the next change time.
                Long laterTime = extractNextChangeTime(changeTimes, nextTime + 1L);
                // nextTime + 1 moves past the empty change time. As in the backward walk, only one
                // empty gap is bridged.
                if (laterTime == null) {
                    break;
                }
                StepTimelineSection laterResult = getStepTimelineSection(multiDepthTimeline, depths, changeTimes, laterTime);
                if (laterResult == null) {
                    break;
                }
                stepTimelineSectionSampleList.add(laterResult);
                nextTime = (laterResult.endTime != 0) ? extractNextChangeTime(changeTimes, laterResult.endTime) : null;
            }
        }

        // Previous sections run nearest first, going back in time. Next sections run forward in
        // time. Either array may be shorter than requested, or empty.
        return new TimelineResponse<>(
                samplingTime,
                current,
                stepTimelineSectionPreviousList.toArray(new StepTimelineSection[stepTimelineSectionPreviousList.size()]),
                stepTimelineSectionSampleList.toArray(new StepTimelineSection[stepTimelineSectionSampleList.size()])
        );
    }

    private static class OnStepIdRemoveListener implements TimelinedHashMap.OnRemoveListener<String> {

        final Map<String, Step> steps;

        OnStepIdRemoveListener(Map<String, Step> steps) {
            this.steps = steps;
        }

        /**
         * Drops the step whose id was evicted from a timeline queue, so steps keeps only ids the
         * timelines still hold.
         */
        @Override
        public void onRemove(String data) {
            if (steps == null) {
                return;
            }
            synchronized (this) {
                steps.remove(data);
            }
        }
    }
}
