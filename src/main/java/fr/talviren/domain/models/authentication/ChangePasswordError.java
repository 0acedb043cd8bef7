/*
 * Seven error kinds for a password change, including password-rule failures and a final Unknown.
 */
package fr.talviren.domain.models.authentication;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ChangePasswordError {
   FieldIsMissing,
   UserNotFound,
   InvalidPassword,
   PasswordSameAsEmail,
   PasswordTooShort,
   InvalidToken,
   Unknown;

   private static final EnumEntries<ChangePasswordError> entries = EnumEntriesKt.enumEntries(values());
}
