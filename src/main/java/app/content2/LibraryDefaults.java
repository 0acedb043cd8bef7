package app.content2;

import layout.Builder;

public abstract class LibraryDefaults {
   public static final Builder create() {
      // Passes the default mask 1 with a null first argument, so the factory fills that parameter
      // in itself.
      return ContentFactoryKt.createSectionListWithDefaults$default(null, 1, null);
   }
}
