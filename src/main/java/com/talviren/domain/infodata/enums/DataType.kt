/*
 * Enumerates the three kinds of content an info data entry describes.
 */
package com.talviren.domain.infodata.enums

enum class DataType {
    TALK, TRACK, WEBRADIO
}
