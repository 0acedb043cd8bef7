/*
 * Three error kinds for account deletion: UserNotFound, InvalidToken and Unknown.
 */
package fr.talviren.domain.models.authentication;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DeleteAccountError {
   UserNotFound,
   InvalidToken,
   Unknown;

   private static final EnumEntries<DeleteAccountError> entries = EnumEntriesKt.enumEntries(values());
}
