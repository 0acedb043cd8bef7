/*
 * Immutable value holding a library name and a version, both required to be non-null. Equality is
 * checked against any VersionInfo by those two strings.
 */
package library.version;

final class LibraryVersion extends VersionInfo {

  private final String libraryName;
  private final String version;

  LibraryVersion(String libraryName, String version) {
    if (libraryName == null) {
      throw new NullPointerException("Null libraryName");
    }

    this.libraryName = libraryName;
    if (version == null) {
      throw new NullPointerException("Null version");
    } else {
      this.version = version;
    }
  }

  @Override
  public String libraryName() {
    return this.libraryName;
  }

  @Override
  public String version() {
    return this.version;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (o instanceof VersionInfo) {
      VersionInfo other = (VersionInfo)o;
      return this.libraryName.equals(other.libraryName()) && this.version.equals(other.version());
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    // Mixes both string hashes with XOR and a constant multiplier, so an equal name and version
    // always give an equal hash, matching equals.
    return (1000003 * (this.libraryName.hashCode() ^ 1000003) ^ this.version.hashCode());
  }

  @Override
  public String toString() {
    return "LibraryVersion{libraryName=" + this.libraryName + ", version=" + this.version + "}";
  }

}
