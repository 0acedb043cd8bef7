/*
 * A single-method contract from a URL string to an android.net.Uri.
 */
package image

import android.net.Uri

/**
 * Turns an image URL into the Uri the car browse items carry as their icon.
 */
interface ImageUriMapper {
    fun map(imageUrl: String): Uri
}
