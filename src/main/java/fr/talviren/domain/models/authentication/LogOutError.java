/*
 * Three error kinds for logging out, ending with Unknown.
 */
package fr.talviren.domain.models.authentication;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LogOutError {
   FieldIsMissing,
   InvalidToken,
   Unknown;

   private static final EnumEntries<LogOutError> entries = EnumEntriesKt.enumEntries(values());
}
