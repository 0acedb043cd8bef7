/*
 * Only this package can subclass it, through the package-private constructor, and create always
 * returns a LibraryVersion.
 */
package library.version;

/**
 * A library's name and version, as the platform info components publish them.
 */
public abstract class VersionInfo {
  VersionInfo() {
  }

  static VersionInfo create(String libraryName, String version) {
    return new LibraryVersion(libraryName, version);
  }

  public abstract String libraryName();

  public abstract String version();
}
