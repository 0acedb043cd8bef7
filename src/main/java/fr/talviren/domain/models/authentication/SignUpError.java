/*
 * Six error kinds for sign-up, covering field, email and password checks plus Unknown.
 */
package fr.talviren.domain.models.authentication;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SignUpError {
   FieldIsMissing,
   MailAlreadyExists,
   PasswordTooShort,
   PasswordSameAsEmail,
   InvalidMail,
   Unknown;

   private static final EnumEntries<SignUpError> entries = EnumEntriesKt.enumEntries(values());
}
