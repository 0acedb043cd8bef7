/*
 * Declares the AMONG_LIVES and AMONG_PODCASTS modes and caches their Kotlin entries list.
 */
package app.listen.mode;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ListenMode { AMONG_LIVES, AMONG_PODCASTS;

  private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
