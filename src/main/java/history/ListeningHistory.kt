/*
 * One ListeningHistory row: the content id, the update time in epoch ms and the progress in
 * seconds.
 */
package history

public data class ListeningHistory(
  public val contentId: String,
  public val updateTimeEpochMs: Long,
  public val progressInSec: Long,
)
