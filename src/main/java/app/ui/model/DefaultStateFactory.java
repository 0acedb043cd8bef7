/*
 * Builds an ActionList that wraps an empty list, as the default state.
 */
package app.ui.model;

import kotlin.collections.CollectionsKt;

public abstract class DefaultStateFactory {
   public static final ActionList create() {
      return new ActionList(CollectionsKt.emptyList());
   }
}
