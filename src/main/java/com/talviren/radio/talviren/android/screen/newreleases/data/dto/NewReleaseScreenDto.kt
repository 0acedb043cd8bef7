/*
 * Shared parcelable contract for new-release row models, each exposing a nullable date string.
 */
package com.talviren.radio.talviren.android.screen.newreleases.data.dto

import android.os.Parcelable

interface NewReleaseScreenDto : Parcelable {
    val diffusionDate: String?
}
