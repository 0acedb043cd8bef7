/*
 * Converts an image URL string into an Android Uri with Uri.parse, implementing ImageUriMapper for
 * injection.
 */
package com.talviren.radio.talviren.android.service.player.browser.viewmodels.mapper

import android.net.Uri
import image.ImageUriMapper
import javax.inject.Inject

class ImageUriMapperImpl @Inject constructor() : ImageUriMapper {
    override fun map(imageUrl: String): Uri = Uri.parse(imageUrl)
}
