package app.content2;

import kotlin.collections.CollectionsKt;

import layout.Builder;
import layout.DisplayMode;

public abstract class LoginPromptState {
   public static final Builder create() {
      // Builds one section holding one collection with a single list-mode item, a login prompt
      // whose action uses the factory defaults.
      return ContentFactoryKt.createSectionList(CollectionsKt.listOf(ContentFactoryKt.createCollectionWithDefaults$default(null, CollectionsKt.listOf(ContentFactoryKt.createItemWithDefaults$default("Connecte-toi pour consulter ta bibliothèque", "Rends-toi dans les réglages", null, ContentFactoryKt.createActionWithDefaults$default(null, null, 3, null), DisplayMode.LIST, null, null, 100, null)), 1, null)));
   }
}
