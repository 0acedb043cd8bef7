// Stand-in for the Fetch2 download manager (com.tonyodev.fetch2:fetch2, not served): copies a request into a download record.
package com.tonyodev.fetch2.util

import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2.database.DownloadInfo

/**
 * Unlike Fetch2, keeps status, error and downloaded bytes.
 */
fun Request.toDownloadInfo(downloadInfo: DownloadInfo): DownloadInfo {
    downloadInfo.id = id
    downloadInfo.url = url
    downloadInfo.file = file
    downloadInfo.headers = headers
    downloadInfo.priority = priority
    downloadInfo.networkType = networkType
    return downloadInfo
}
