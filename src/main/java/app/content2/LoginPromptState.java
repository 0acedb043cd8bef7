/*
 * Builds a layout of one section list holding one collection, which holds one LIST card item whose
 * French texts invite the user to log in through the settings.
 */
package app.content2;

import kotlin.collections.CollectionsKt;

import model.CardLayout;
import model.MappedLayout;

public abstract class LoginPromptState {
   public static final MappedLayout getLayout() {
      return ContentFactoryKt.createSectionList(CollectionsKt.listOf(ContentFactoryKt.createCollection(null, CollectionsKt.listOf(ContentFactoryKt.createItem("Connecte-toi pour consulter ta bibliothèque", "Rends-toi dans les réglages", null, ContentFactoryKt.createAction(), CardLayout.LIST)))));
   }
}
