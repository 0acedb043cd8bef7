/*
 * Two kinds of library access entry a LibraryAccessDto can carry.
 */
package com.talviren.radio.talviren.android.screen.library.data.dto

enum class LibraryAccessType {
    DOWNLOAD_DIFFUSIONS,
    NEW_RELEASES
}
