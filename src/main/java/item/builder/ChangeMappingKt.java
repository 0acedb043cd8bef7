/*
 * Maps a download state to an accessibility singleton and to an Add or Remove download operation.
 * The public functions delegate to private mappers.
 */
package item.builder;

import app.player.Accessibility;
import app.player.DownloadState;
import app.player.DownloadedAccessibility;
import app.player.ErrorAccessibility;
import app.player.InProgressAccessibility;
import app.player.NotStartedAccessibility;
import app.player.PlayerAction;

import kotlin.NoWhenBranchMatchedException;

public abstract class ChangeMappingKt {

    public static final Accessibility toKind(DownloadState downloadState) {
        return ChangeMappingKt.kindOf(downloadState);
    }

    public static final PlayerAction.Download.DownloadOperation toChangeType(DownloadState downloadState) {
        return ChangeMappingKt.changeTypeOf(downloadState);
    }

    private static final Accessibility kindOf(DownloadState downloadState) {
        if (downloadState instanceof DownloadState.Downloaded) {
            return DownloadedAccessibility.INSTANCE;
        }
        if (downloadState instanceof DownloadState.Error) {
            return ErrorAccessibility.INSTANCE;
        }
        if (downloadState instanceof DownloadState.InProgress) {
            return InProgressAccessibility.INSTANCE;
        }
        if (downloadState instanceof DownloadState.NotStarted) {
            return NotStartedAccessibility.INSTANCE;
        }
        // Reached for null or for any DownloadState subtype not checked above.
        throw new NoWhenBranchMatchedException();
    }

    private static final PlayerAction.Download.DownloadOperation changeTypeOf(DownloadState downloadState) {
        // NotStarted and Error give Add, and every other state, such as Downloaded or InProgress,
        // gives Remove. Null also gives Remove, because instanceof is false for it.
        return (downloadState instanceof DownloadState.NotStarted) || (downloadState instanceof DownloadState.Error) ? PlayerAction.Download.DownloadOperation.Add : PlayerAction.Download.DownloadOperation.Remove;
    }
}
