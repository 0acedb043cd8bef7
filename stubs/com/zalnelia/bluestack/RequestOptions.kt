// Stand-in for the ad SDK's per-request targeting options (not in the tree), turned into the
// older SDK's preference object for the factory.
package com.zalnelia.bluestack

import android.location.Location
import com.soltebex.util.MNGPreference

data class RequestOptions(
    val keyword: String? = null,
    val location: Location? = null,
    val age: Int = -1,
    val contentUrl: String? = null
) {
    fun toMNGPreference(): MNGPreference = MNGPreference().also {
        it.keyword = keyword
        it.location = location
        it.age = age
        it.contentUrl = contentUrl
    }
}
