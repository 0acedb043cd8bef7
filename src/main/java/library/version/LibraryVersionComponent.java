/*
 * Firebase component that gathers every VersionInfo in the container into one space-separated
 * name/version string. That string is fixed at construction, and getVersion appends the libraries
 * held by the VersionRegistry singleton on each call.
 */
package library.version;

import java.util.Iterator;
import java.util.Set;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

public class LibraryVersionComponent implements VersionComponent {
  private final String versionString;

  private final VersionRegistry registry;

  LibraryVersionComponent(Set<VersionInfo> versions, VersionRegistry registry) {
    this.versionString = toVersionString(versions);
    this.registry = registry;
  }

  public static Component libraryVersionComponent() {
    return Component.builder(VersionComponent.class)
        .add(Dependency.setOf(VersionInfo.class))
        .factory((container) -> LibraryVersionComponent.create(container))
        .build();
  }

  private static VersionComponent create(ComponentContainer container) {
    return new LibraryVersionComponent(container.setOf(VersionInfo.class), VersionRegistry.getInstance());
  }

  /**
   * Joins entries as name/version with single spaces and no trailing space, in the set's iteration
   * order. For example, a/1 and b/2 give "a/1 b/2", and an empty set gives an empty string.
   */
  private static String toVersionString(Set<VersionInfo> versions) {
    StringBuilder builder = new StringBuilder();
    Iterator iterator = versions.iterator();

    while (iterator.hasNext()) {
      VersionInfo info = (VersionInfo)iterator.next();
      builder.append(info.libraryName()).append('/').append(info.version());
      if (iterator.hasNext()) {
        builder.append(' ');
      }
    }

    return builder.toString();
  }

  @Override
  public String getVersion() {
    return this.registry.getLibraries().isEmpty()
        ? this.versionString
        : this.versionString + " " + toVersionString(this.registry.getLibraries());
  }
}
