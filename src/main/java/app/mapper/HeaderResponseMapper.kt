/*
 * Turns a header response into a HeaderBuilder, or null for unsupported headers. A shared builder
 * always gets the navigation bar and bottom info. Image headers also get an image from the header
 * image mapper. The builder is returned without calling build.
 */
package app.mapper

import app.builder.DslFactory as ModelsFactory
import app.layout5.HeaderBuilder
import app.headerbottom.HeaderResponse

class HeaderResponseMapper internal constructor(
    private val modelsFactory: ModelsFactory,
    private val navigationBarMapper: ButtonSectionMapper,
    private val headerBottomMapper: HeaderMapper,
    private val headerImageMapper: HeaderImageMapper,
) {
    /**
     * Navigation bar and bottom are read from the base response type, so every header variant
     * supplies them. Each lambda ignores its argument and maps the captured field.
     */
    private fun createBuilder(headerResponse: HeaderResponse): HeaderBuilder =
        modelsFactory.header {
            setNavigationBar(headerResponse.navigationBar) { _ -> navigationBarMapper.map(headerResponse.navigationBar) }
            setInfo(headerResponse.bottom) { _ -> headerBottomMapper.map(headerResponse.bottom) }
        }

    fun mapHeader(headerResponse: HeaderResponse): HeaderBuilder? {
        val headerBuilder = createBuilder(headerResponse)
        // Default headers return the shared builder as is. Unsupported headers return null even
        // though a builder was already made.
        return when (headerResponse) {
            is HeaderResponse.DefaultHeader -> headerBuilder
            is HeaderResponse.ImageHeader -> {
                // The image is set on the same builder instance that is returned afterwards.
                headerBuilder.setImage(
                    value = headerResponse.image,
                    block = { _ ->
                        headerImageMapper.toHeaderImage(headerResponse.image)
                    },
                )
                headerBuilder
            }
            is HeaderResponse.UnsupportedHeader -> null
        }
    }
}
