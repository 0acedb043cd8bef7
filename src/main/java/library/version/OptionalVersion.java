/*
 * Returns the Kotlin runtime version string, or null when Kotlin classes cannot be loaded.
 */
package library.version;

import kotlin.KotlinVersion;

public abstract class OptionalVersion {
    public static String getVersion() {
        try {
            return KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError error) {
            return null;
        }
    }
}
