package fr.talviren.domain.models;

import app.builder.ActionKind;
import userlists.ContentListType;

import kotlin.NoWhenBranchMatchedException;

public abstract class ActionMappers {
   /**
    * Maps a list type and an operation to the matching add or remove action. A null argument fails
    * inside the switch.
    */
   private static final ActionOrigin resolveAction(ContentListType $this$resolveAction, ActionKind operation) {
      ActionOrigin origin = switch ($this$resolveAction) {
         case Favorite -> selectByOperation(operation, ActionOrigin.UserAction.AddFavorite.INSTANCE, ActionOrigin.UserAction.RemoveFavorite.INSTANCE);
         case Follow -> selectByOperation(operation, ActionOrigin.UserAction.Follow.INSTANCE, ActionOrigin.UserAction.Unfollow.INSTANCE);
         case Bookmark -> selectByOperation(operation, ActionOrigin.UserAction.AddBookmark.INSTANCE, ActionOrigin.UserAction.RemoveBookmark.INSTANCE);
         case Queue -> selectByOperation(operation, ActionOrigin.UserAction.AddToQueue.INSTANCE, ActionOrigin.UserAction.RemoveFromQueue.INSTANCE);
         // Only reached for a list type this mapper does not handle.
         default -> throw new NoWhenBranchMatchedException();
      };
      return origin;
   }

   /**
    * Add picks the first argument and Remove picks the second.
    */
   private static final ActionOrigin selectByOperation(ActionKind op, ActionOrigin add, ActionOrigin remove) {
      ActionOrigin result = switch (op) {
         case Add -> add;
         case Remove -> remove;
         default -> throw new NoWhenBranchMatchedException();
      };
      return result;
   }

   public static final ActionOrigin.UserAction toPlayState(Action.Play.PlayHandler $this$toPlayState) {
      return playStateFor($this$toPlayState);
   }

   private static final ActionOrigin.UserAction playStateFor(Action.Play.PlayHandler playAction) {
      // Play and Pause map one-to-one to user actions, and any other value throws.
      ActionOrigin.UserAction playState = switch (playAction) {
         case Play -> ActionOrigin.UserAction.Play.INSTANCE;
         case Pause -> ActionOrigin.UserAction.Pause.INSTANCE;
         default -> throw new NoWhenBranchMatchedException();
      };
      return playState;
   }

   public static final ActionOrigin toDomainAction(ContentListType $this$toDomainAction, ActionKind operation) {
      return resolveAction($this$toDomainAction, operation);
   }
}
