/*
 * Six error kinds for an email change, from FieldIsMissing through Unknown.
 */
package fr.talviren.domain.models.authentication;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ChangeEmailError {
   FieldIsMissing,
   MailAlreadyExists,
   UserNotFound,
   InvalidMail,
   InvalidToken,
   Unknown;

   private static final EnumEntries<ChangeEmailError> entries = EnumEntriesKt.enumEntries(values());
}
