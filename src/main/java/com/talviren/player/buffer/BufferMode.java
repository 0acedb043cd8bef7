/*
 * Describes one named playback-speed policy for buffering. Below a minimum buffer level the speed
 * steps down toward a slower buffering speed, and at or above a maximum level it steps back up to
 * the regular speed. Instances are immutable and made only through Builder, which starts from
 * defaults and lets each value be overridden. The per-refresh step size is derived once at
 * construction from the two speeds and the two delays, and BufferUtils.getNewCurrentSpeed reads it
 * on each refresh.
 */
package com.talviren.player.buffer;

public class BufferMode {

    /**
     * Default levels are in ms. Buffer sizes from 10000 up to just under 12000 leave the speed
     * unchanged, giving a band that keeps the speed from flipping on every refresh.
     */
    private static final int DEFAULT_MIN_BUFFER_DURATION_MILLIS = 10000;
    private static final int DEFAULT_MAX_BUFFER_DURATION_MILLIS = 12000;
    private static final int DEFAULT_DELAY_REFRESH_PLAYBACK_SPEED_MILLIS = 1000;
    private static final int DEFAULT_DELAY_SMOOTH_BUFFER_PLAYBACK_SPEED_MILLIS = 5000;
    private static final float DEFAULT_REGULAR_PLAYBACK_SPEED = 1f;
    private static final float DEFAULT_BUFFERING_PLAYBACK_SPEED = 0.95f;

    /**
     * Key matched exactly by BufferUtils.findBufferModeByName; if several modes share a name, the
     * first one in the list wins.
     */
    private final String name;

    /**
     * Determine the regular playback speed
     */
    private final float regularSpeed;

    /**
     * Determine the slower playback speed more the buffer is low
     */
    private final float bufferingSpeed;

    /**
     * Determine the minimum buffer level (in ms) below which we can consider the buffer is low
     */
    private final long minBufferSize;

    /**
     * Determine the maximum buffer level (in ms) above which we can consider the buffer is almost full
     */
    private final long maxBufferSize;

    /**
     * Determine the refresh rate (in ms) of the default playback speed according to current buffer level
     */
    private final long bufferRefreshDelay;

    /**
     * Determine the delay (in ms) between the lower and higher speed of the buffer
     */
    private final long transitionDelay;

    /**
     * Determine the transition step speed
     */
    private final float transitionStepSpeed;

    private BufferMode(String name,
                       float regularSpeed,
                       float bufferingSpeed,
                       long minBufferSize,
                       long maxBufferSize,
                       long bufferRefreshDelay,
                       long transitionDelay) {
        this.name = name;
        this.regularSpeed = regularSpeed;
        this.bufferingSpeed = bufferingSpeed;
        this.minBufferSize = minBufferSize;
        this.maxBufferSize = maxBufferSize;
        this.bufferRefreshDelay = bufferRefreshDelay;
        this.transitionDelay = transitionDelay;
        // The step per refresh spreads the speed change over the transition delay. With the
        // defaults, 1000 * (1 - 0.95) / 5000 = 0.01, so five refreshes take the speed from 1.0 to
        // 0.95 in about 5 s. A transitionDelay of zero or less makes the step the full difference,
        // 0.05, so the change happens in a single refresh.
        this.transitionStepSpeed = BufferUtils.getTransitionStepSpeed(regularSpeed, bufferingSpeed, transitionDelay, bufferRefreshDelay);
    }

    public String getName() {
        return name;
    }

    public float getRegularSpeed() {
        return regularSpeed;
    }

    public float getBufferingSpeed() {
        return bufferingSpeed;
    }

    public long getMinBufferSize() {
        return minBufferSize;
    }

    public long getMaxBufferSize() {
        return maxBufferSize;
    }

    public long getBufferRefreshDelay() {
        return bufferRefreshDelay;
    }

    public long getTransitionDelay() {
        return transitionDelay;
    }

    public float getTransitionStepSpeed() {
        return transitionStepSpeed;
    }

    public static class Builder {

        private final String name;
        private float regularSpeed;
        private float bufferingSpeed;
        private long minBufferSize;
        private long maxBufferSize;
        private long bufferRefreshDelay;
        private long transitionDelay;

        /**
         * Unset values fall back to the defaults above. The step speed is not stored here because
         * build computes it from the final values.
         */
        public Builder(String name) {
            this.name = name;
            this.regularSpeed = DEFAULT_REGULAR_PLAYBACK_SPEED;
            this.bufferingSpeed = DEFAULT_BUFFERING_PLAYBACK_SPEED;
            this.minBufferSize = DEFAULT_MIN_BUFFER_DURATION_MILLIS;
            this.maxBufferSize = DEFAULT_MAX_BUFFER_DURATION_MILLIS;
            this.bufferRefreshDelay = DEFAULT_DELAY_REFRESH_PLAYBACK_SPEED_MILLIS;
            this.transitionDelay = DEFAULT_DELAY_SMOOTH_BUFFER_PLAYBACK_SPEED_MILLIS;
        }

        public Builder setRegularSpeed(float regularSpeed) {
            this.regularSpeed = regularSpeed;
            return this;
        }

        public Builder setBufferingSpeed(float bufferingSpeed) {
            this.bufferingSpeed = bufferingSpeed;
            return this;
        }

        public Builder setMinBufferSize(long minBufferSize) {
            this.minBufferSize = minBufferSize;
            return this;
        }

        public Builder setMaxBufferSize(long maxBufferSize) {
            this.maxBufferSize = maxBufferSize;
            return this;
        }

        public Builder setBufferRefreshDelay(long bufferRefreshDelay) {
            this.bufferRefreshDelay = bufferRefreshDelay;
            return this;
        }

        public Builder setTransitionDelay(long transitionDelay) {
            this.transitionDelay = transitionDelay;
            return this;
        }

        /**
         * Each call builds a new immutable mode, so changing the builder afterwards does not
         * affect modes already built.
         */
        public BufferMode build() {
            return new BufferMode(name,
                    regularSpeed,
                    bufferingSpeed,
                    minBufferSize,
                    maxBufferSize,
                    bufferRefreshDelay,
                    transitionDelay);
        }
    }
}
