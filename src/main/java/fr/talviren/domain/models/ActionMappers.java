package fr.talviren.domain.models;

import app.builder.ActionKind;
import app.builder.ContentListType;

import kotlin.NoWhenBranchMatchedException;

public abstract class ActionMappers {
   private static final ActionOrigin resolveAction(ContentListType $this$resolveAction, ActionKind operation) {
      // The list type is switched on first and the operation second. Example: Queue with Remove
      // resolves to RemoveFromQueue, and Follow with Add resolves to Follow.
      ActionOrigin origin = switch ($this$resolveAction) {
         case Favorite -> selectByOperation(operation, ActionOrigin.ContentAction.AddToFavorite.INSTANCE, ActionOrigin.ContentAction.RemoveFromFavorite.INSTANCE);
         case Follow -> selectByOperation(operation, ActionOrigin.ContentAction.Follow.INSTANCE, ActionOrigin.ContentAction.UnFollow.INSTANCE);
         case Bookmark -> selectByOperation(operation, ActionOrigin.ContentAction.AddToBookmark.INSTANCE, ActionOrigin.ContentAction.RemoveFromBookmark.INSTANCE);
         case Queue -> selectByOperation(operation, ActionOrigin.ContentAction.AddToQueue.INSTANCE, ActionOrigin.ContentAction.RemoveFromQueue.INSTANCE);
         default -> throw new NoWhenBranchMatchedException();
      };
      return origin;
   }

   private static final ActionOrigin selectByOperation(ActionKind op, ActionOrigin add, ActionOrigin remove) {
      // Add returns the first argument and Remove returns the second, so callers must pass the
      // pair in add-then-remove order.
      ActionOrigin result = switch (op) {
         case Add -> add;
         case Remove -> remove;
         default -> throw new NoWhenBranchMatchedException();
      };
      return result;
   }

   public static final ActionOrigin.ContentAction toPlayState(Action.Play.PlaybackAction $this$toPlayState) {
      return playStateFor($this$toPlayState);
   }

   private static final ActionOrigin.ContentAction playStateFor(Action.Play.PlaybackAction playAction) {
      // Play maps to PlayContent and Pause maps to PauseContent.
      ActionOrigin.ContentAction playState = switch (playAction) {
         case Play -> ActionOrigin.ContentAction.PlayContent.INSTANCE;
         case Pause -> ActionOrigin.ContentAction.PauseContent.INSTANCE;
         default -> throw new NoWhenBranchMatchedException();
      };
      return playState;
   }

   public static final ActionOrigin toDomainAction(ContentListType $this$toDomainAction, ActionKind operation) {
      return resolveAction($this$toDomainAction, operation);
   }
}
