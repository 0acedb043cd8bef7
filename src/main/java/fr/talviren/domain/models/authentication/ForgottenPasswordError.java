/*
 * Three error kinds for a forgotten-password request, ending with Unknown.
 */
package fr.talviren.domain.models.authentication;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ForgottenPasswordError {
   UserNotFound,
   FieldIsMissing,
   Unknown;

   private static final EnumEntries<ForgottenPasswordError> entries = EnumEntriesKt.enumEntries(values());
}
