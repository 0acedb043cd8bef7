package app.content2;

import model.MappedLayout;

public abstract class LibraryDefaults {
   public static final MappedLayout getDefaultLayout() {
      // The factory's default: no sections.
      return ContentFactoryKt.createSectionList();
   }
}
