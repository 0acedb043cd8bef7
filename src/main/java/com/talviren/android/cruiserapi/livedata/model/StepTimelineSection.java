package com.talviren.android.cruiserapi.livedata.model;

import com.talviren.android.cruiserapi.publicapi.model.Step;

import java.util.HashMap;
import java.util.Map;

/**
 * Represents a timeline section of audio steps.
 * <ul>
 * <li>The section time range provides by {@link #startTime} and {@link #endTime} is the exact time metadata will be identical
 * until the end of the section.</li>
 * <li>Steps provides by {@link #getStepByDepth(int)} might be or not be set, depending on the scope of the depth scope chosen.</li>
 * </ul>
 */
public class StepTimelineSection {
    /**
     * The lower time bound. Before this time metadata will be different.
     */
    public final long startTime;

    /**
     * The upper time bound. After this time metadata will be different.
     */
    public final long endTime;

    /**
     * Keyed by depth. This is the same map instance the builder filled, not a copy.
     */
    private final Map<Integer, Step> steps;

    private StepTimelineSection(long startTime, long endTime, Map<Integer, Step> steps) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.steps = steps;
    }

    public Step getStepByDepth(int depth) {
        // Returns null both for a depth never added and for a depth added with a null step.
        return ((steps != null) && steps.containsKey(depth)) ? steps.get(depth) : null;
    }

    public static class Builder {
        /**
         * Zero marks a bound as unset. StepTimelineManager leaves endTime at 0 when no later
         * change time exists.
         */
        private long startTime = 0, endTime = 0;
        private final Map<Integer, Step> steps;

        public Builder() {
            steps = new HashMap<>();
        }

        public Builder addStep(int depth, Step step) {
            this.steps.put(depth, step);
            return this;
        }

        public StepTimelineSection build() {
            return new StepTimelineSection(startTime, endTime, this.steps);
        }

        public long getEndTime() {
            return endTime;
        }

        public long getStartTime() {
            return startTime;
        }

        /**
         * Returns if no Step has been added to the builder.
         */
        public boolean isEmpty() {
            return steps.isEmpty();
        }

        public Builder setEndTime(long endTime) {
            this.endTime = endTime;
            return this;
        }

        public Builder setStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }
    }
}
