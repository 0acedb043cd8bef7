/*
 * Maps the app's BuildType to the push BatchEnvironment through toReleaseType, which delegates to
 * mapBuildType.
 */
package app.environment2;

import unnamed.BuildType;
import kotlin.NoWhenBranchMatchedException;
import org.jetbrains.annotations.NotNull;
import push.BatchEnvironment;

public abstract class BuildTypeMapper {
    @NotNull
    public static final BatchEnvironment toReleaseType(@NotNull BuildType $this$toReleaseType) {
        return mapBuildType($this$toReleaseType);
    }

    private static final BatchEnvironment mapBuildType(BuildType $this$mapBuildType) {
        switch ($this$mapBuildType) {
            case Debug:
                return BatchEnvironment.Debug;
            case InHouse:
                return BatchEnvironment.InHouse;
            // Production has no environment of the same name and maps to Release; Debug and
            // InHouse keep their names.
            case Production:
                return BatchEnvironment.Release;
            // Reached only by a BuildType constant that is not listed above.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
