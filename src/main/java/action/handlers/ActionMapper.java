/*
 * Turns a domain Action into an analytics ActionPayload. Actions without analytics, and
 * DisplayLayout actions, yield null. Content-list edits are routed through createListAction by
 * list type. Downloads get a download payload, and every other action gets a simple payload
 * carrying the kirby map, batch and adjust hit. The class has only static members.
 */
package action.handlers;

import app.analytics2.ActionPayload;
import app.builder.AdjustHit;
import app.builder.Analytics;
import app.builder.Batch;
import app.builder.ContentListType;
import app.builder.ActionKind;
import fr.talviren.domain.models.Action;

import java.util.Map;

public abstract class ActionMapper {

    public static final ActionPayload create(Action action) {
        return createFromAction(action);
    }

    private static final ActionPayload createFromAction(Action originalAction) {
        Analytics analytics = originalAction.getAnalytics();
        // With no analytics there is nothing to report, so null is returned before any type check;
        // callers must accept null.
        if (analytics == null) {
            return null;
        }

        // A DisplayLayout returns null even when it carries analytics.
        if (originalAction instanceof Action.DisplayLayout) {
            return null;
        } else if (originalAction instanceof Action.EditContentList) {

            Action.EditContentList action = (Action.EditContentList) originalAction;
            return createListAction(action.getContentListType(),
                    analytics.getKirby(),
                    analytics.getBatch(),
                    analytics.getAdjust(),
                    action.getActionType()
            );

        } else if (originalAction instanceof Action.Download) {
            Analytics downloadAnalytics = ((Action.Download) originalAction).getAnalytics();
            // The download payload takes only kirby and batch; the adjust hit is dropped.
            return new ActionPayload.Action.DownloadAction(
                    analytics.getKirby(),
                    downloadAnalytics != null ? downloadAnalytics.getBatch() : null
            );
        }

        return new ActionPayload.Action.SimpleAction(
                analytics.getKirby(),
                analytics.getBatch(),
                analytics.getAdjust()
        );
    }

    private static final ActionPayload.Action createListAction(
            ContentListType listType,
            Map kirby,
            Batch batch,
            AdjustHit adjustHit,
            ActionKind actionType
    ) {
        // Favorite, Follow and Bookmark keep the action type but lose the adjust hit. Any other
        // list type falls back to a simple payload that keeps the adjust hit but drops the action
        // type.
        switch (listType) {
            case Favorite:
                return new ActionPayload.Action.FavoriteAction(kirby, batch, actionType);
            case Follow:
                return new ActionPayload.Action.FollowAction(kirby, batch, actionType);
            case Bookmark:
                return new ActionPayload.Action.BookmarkAction(kirby, batch, actionType);
            default:
                return new ActionPayload.Action.SimpleAction(kirby, batch, adjustHit);
        }
    }
}
