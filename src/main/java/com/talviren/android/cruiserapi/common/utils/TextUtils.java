/*
 * Emptiness check that tolerates null: true for null or a zero-length sequence, false otherwise.
 */
package com.talviren.android.cruiserapi.common.utils;

public abstract class TextUtils {
   public static boolean isEmpty(CharSequence sequence) {
      boolean empty;
      if (sequence != null && sequence.length() != 0) {
         empty = false;
      } else {
         empty = true;
      }

      return empty;
   }
}
