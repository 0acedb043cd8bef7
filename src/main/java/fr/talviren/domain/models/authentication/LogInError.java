/*
 * Three error kinds for logging in: a missing field, bad credentials and Unknown.
 */
package fr.talviren.domain.models.authentication;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LogInError {
   FieldIsMissing,
   MailOrPasswordInvalid,
   Unknown;

   private static final EnumEntries<LogInError> entries = EnumEntriesKt.enumEntries(values());
}
