/*
 * Text style names grouped by family: button, headline, paragraph subtitle, paragraph text, text
 * and title. Each family comes in small, medium and large, and title adds an extra-large size.
 */
package app.ui.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TextStyle {
   BUTTON_SMALL,
   BUTTON_MEDIUM,
   BUTTON_LARGE,
   HEADLINE_SMALL,
   HEADLINE_MEDIUM,
   HEADLINE_LARGE,
   PARAGRAPH_SUBTITLE_SMALL,
   PARAGRAPH_SUBTITLE_MEDIUM,
   PARAGRAPH_SUBTITLE_LARGE,
   PARAGRAPH_TEXT_SMALL,
   PARAGRAPH_TEXT_MEDIUM,
   PARAGRAPH_TEXT_LARGE,
   TEXT_SMALL,
   TEXT_MEDIUM,
   TEXT_LARGE,
   TITLE_SMALL,
   TITLE_MEDIUM,
   TITLE_LARGE,
   TITLE_EXTRA_LARGE;

   private static final EnumEntries<TextStyle> entries = EnumEntriesKt.enumEntries(values());
}
