package app.player.api;

/** Holder for a title and a subtitle. */
public interface PlayerMetadata {
  String getTitle();
  String getSubtitle();
  /**
   * Only the title can be set; the subtitle is read-only here.
   */
  void setTitle(String title);
}
