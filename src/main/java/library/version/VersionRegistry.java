/*
 * A lazily created process-wide singleton whose set of extra libraries is exposed read-only within
 * this package.
 */
package library.version;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class VersionRegistry {
  private static volatile VersionRegistry instance;
  private final Set libraries = new HashSet();

  VersionRegistry() {
  }

  /**
   * Double-checked locking: the volatile field lets the unlocked first read see a fully built
   * instance, and the second check under the lock stops two threads from creating two instances.
   */
  public static VersionRegistry getInstance() {
    VersionRegistry localInstance = instance;
    if (localInstance == null) {
      synchronized(VersionRegistry.class) {
        localInstance = instance;
        if (localInstance == null) {
          instance = localInstance = new VersionRegistry();
        }
      }
    }

    return localInstance;
  }

  Set getLibraries() {
    synchronized(this.libraries) {
      return Collections.unmodifiableSet(this.libraries);
    }
  }
}
