package library.version;

import runtime.RuntimeVersion;

public abstract class OptionalVersion {
    /**
     * Returns null instead of failing when the RuntimeVersion class cannot be loaded.
     */
    public static String getVersion() {
        try {
            return RuntimeVersion.current.toString();
        } catch (NoClassDefFoundError error) {
            return null;
        }
    }
}
