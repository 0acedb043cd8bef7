/*
 * Holds one immutable flag, enableTestDurations, and gives it value-based equality, hashing and a
 * readable string form.
 */
package app.di10;

public final class StandByConfiguration {
    private final boolean enableTestDurations;

    public StandByConfiguration(boolean enableTestDurations) {
        this.enableTestDurations = enableTestDurations;
    }

    public final boolean getEnableTestDurations() {
        return this.enableTestDurations;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StandByConfiguration)) {
            return false;
        }
        StandByConfiguration standByConfiguration = (StandByConfiguration) obj;
        // Two instances are equal exactly when their flags match, so there are only two distinct
        // values.
        return this.enableTestDurations == standByConfiguration.enableTestDurations;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, which agrees with equals.
        return Boolean.hashCode(this.enableTestDurations);
    }

    @Override // java.lang.Object
    public String toString() {
        return "StandByConfiguration(enableTestDurations=" + this.enableTestDurations + ")";
    }
}
