/*
 * Extracts values from HLS playlist text: a variant playlist reference from a master playlist, and
 * the time window of a media playlist.
 */
package hls.playlist

import kotlin.math.roundToInt
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.datetime.Instant

public class PlaylistParser {
    public fun getStreamInfoSection(hls: String): String {
        val output: String

        val lines = hls.lines()

        // Parse first occurrence of line describing stream info, from last to first
        val startIndexForStreamInfo = lines.indexOfLast { line ->
            line.contains("#EXT-X-STREAM-INF")
        }

        // Throws IllegalStateException when no stream-info tag is present.
        check(startIndexForStreamInfo != -1)

        // In HLS the variant URI sits on the line after its stream-info tag.
        output = hls.lineAt(startIndexForStreamInfo + 1)
        return output
    }

    public fun getPlaylistWindow(hls: String): HlsPlaylistWindow {
        val programDateFirst = hls.firstValue("#EXT-X-PROGRAM-DATE-TIME")

        val start = Instant.parse(programDateFirst)

        val programDateLast = hls.lastValue("#EXT-X-PROGRAM-DATE-TIME")

        val startFrom = Instant.parse(programDateLast)

        val segmentDuration = hls.lastValue("#EXTINF")

        // End is the last program date plus the last segment duration rounded to whole seconds, so
        // 12:00:00 plus 5.6 becomes 12:00:06.
        val end =
            startFrom.plus(
                segmentDuration.toFloat()
                    .roundToInt()
                    .toDuration(DurationUnit.SECONDS)
            )

        // With end 12:00:06, an offset of -30 seconds yields playback 11:59:36; a non-negative
        // offset is added to start instead.
        val startOffset = hls.lastValue("#EXT-X-START").parseSeconds()

        // A negative start offset is counted back from the end of the playlist
        val playback = if ( startOffset.isNegative() ) end.plus(startOffset) else start.plus(startOffset)

        return HlsPlaylistWindow(
            start = start,
            playback = playback,
            end = end
        )
    }

}
