/*
 * Implementations choose how the versions are joined; the interface fixes none.
 */
package library.version;

/**
 * Gives the versions of the registered libraries as one string.
 */
public interface VersionComponent {
  String getVersion();
}
