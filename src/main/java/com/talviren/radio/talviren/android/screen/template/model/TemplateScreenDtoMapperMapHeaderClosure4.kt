/*
 * When invoked, builds an image entry from an image header and passes it to the callback.
 */
package com.talviren.radio.talviren.android.screen.template.model

import screens.ScreenProperties
import templates.TemplateModule.Header
import templates.TemplateModule.Header.Content.Image

internal class TemplateScreenDtoMapperMapHeaderClosure4(
    private val callback: (ScreenProperties) -> Unit,
    private val mapper: TemplateScreenDto.Mapper,
    private val header: Header
) : () -> Unit {
    override fun invoke() {
        // Unlike the card variant, only the expression's value is passed, and a header that is not
        // an Image makes the cast throw.
        mapper.factory.image(
            (header as Image).expression.value,
            (header as Image).metadata
        ).let(callback)
    }
}
