/*
 * Declares five layer identifiers for the collapsing header and caches an entries list built from
 * all of them in declaration order.
 */
package app.header;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum CollapsingLayer {
  BOTTOM_CONTAINER,
  BOTTOM_CONTENT,
  EXPANDED_TITLES,
  COVER,
  TOOLBAR,
  ;

  private static final EnumEntries entries =
      EnumEntriesKt.enumEntries(new CollapsingLayer[] { CollapsingLayer.BOTTOM_CONTAINER, CollapsingLayer.BOTTOM_CONTENT, CollapsingLayer.EXPANDED_TITLES, CollapsingLayer.COVER, CollapsingLayer.TOOLBAR });
}
