// Stand-in for the Fetch2 download manager (com.tonyodev.fetch2:fetch2, not served): a part of a download. This stand-in
// downloads each file in one piece, so it hands out no blocks.
package com.tonyodev.fetch2core;

/**
 * Fetch2's block exposes its byte range; this has none.
 */
public interface DownloadBlock {
}
