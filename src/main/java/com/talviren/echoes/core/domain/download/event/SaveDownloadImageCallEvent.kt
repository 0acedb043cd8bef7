/*
 * Pairs an Android Bitmap with a destination path string for saving.
 */
package com.talviren.echoes.core.domain.download.event

import android.graphics.Bitmap

class SaveDownloadImageCallEvent(
    val bitmap: Bitmap,
    val path: String
)
