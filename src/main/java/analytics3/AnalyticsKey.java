/*
 * Enumerates analytics parameters, each constant holding the fixed key string passed to its
 * constructor, which getKey returns unchanged.
 */
package analytics3;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** Keys of the analytics parameters. */
public enum AnalyticsKey {
  CLICK_NAME("nom_clic"),
  CLICK_TYPE("type_clic"),
  CONTENT_FORMAT("format_contenu"),
  CONTENT_TYPE("type_contenu"),
  CURSOR_POSITION("position_curseur"),
  DOWNLOADED_CONTENT("contenu_telecharge"),
  DURATION("duree_diffusion"),
  EVENT_NAME("nom_evenement"),
  EVENT_TYPE("type_evenement"),
  LAST_CURSOR_POSITION("position_curseur_precedente"),
  LAST_EVENT_NAME("type_evenement_precedent"),
  LAUNCHED_FROM_SOURCE("source_lancement"),
  PLAYBACK_ID("id_lecture"),
  PLAYBACK_SPEED("vitesse_lecture"),
  PLAYER_HEADER("x-player-qoe"),
  SCREEN("ecran"),
  USER_UUID("user_uuid");

  /**
   * Kotlin entries list built once at class initialisation from values(), so it keeps declaration
   * order.
   */
  private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

  private final String key;

  AnalyticsKey(String key) {
    this.key = key;
  }

  /**
   * Returns the raw key, for example "duree_diffusion" for DURATION.
   */
  public String getKey() {
    return key;
  }
}
