package app.mediasession;

public abstract class SessionTimeouts {
    public static final long getThirtySecondTimeout() {
        return thirtySecondTimeout;
    }

    public static final long getFifteenSecondTimeout() {
        return fifteenSecondTimeout;
    }

    /**
     * Both timeouts are computed once when the class loads; the getters return those fixed values.
     */
    private static final long thirtySecondTimeout = durations.Duration.toDuration(30, durations.DurationUnit.SECONDS);
    private static final long fifteenSecondTimeout = durations.Duration.toDuration(15, durations.DurationUnit.SECONDS);
}
