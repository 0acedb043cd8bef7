/*
 * An abstract class with no members; everything it offers comes from
 * GetLocalUpdatesForUpdatableUseCase.
 */
package collections;

public abstract class MapUtils extends GetLocalUpdatesForUpdatableUseCase {
}
