/*
 * Builds Firebase components that add a VersionInfo to the shared set. libraryComponent uses a
 * fixed name and version. contextComponent uses a version read from the app Context by a
 * VersionExtractor when the component is created.
 */
package library.version;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

public abstract class LibraryVersions {

  public static Component libraryComponent(String name, String version) {
    return Component.intoSet(VersionInfo.create(name, version), VersionInfo.class);
  }

  public static Component contextComponent(String name, VersionExtractor extractor) {
    return Component.intoSetBuilder(VersionInfo.class)
        .add(Dependency.required(Context.class))
        .factory((container) -> {
          return createComponentVersion(name, extractor, container);
        })
        .build();
  }

  /**
   * Relies on the required Context dependency declared in contextComponent.
   */
  private static VersionInfo createComponentVersion(String name, VersionExtractor extractor, ComponentContainer container) {
    return VersionInfo.create(name, extractor.extractVersion(container.get(Context.class)));
  }


  public interface VersionExtractor {
    String extractVersion(Object context);
  }

}
