package app.player.api;

/** Stores a title and a subtitle. */
public interface PlayerMetadataStore {
  String getTitle();
  String getSubtitle();
  /**
   * Only the title can be set; the subtitle is read-only here.
   */
  void setTitle(String title);
}
