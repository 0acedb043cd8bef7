/*
 * Describes the header shown above a screen as one of three sealed variants, all carrying a top
 * bar and an optional bottom container: a plain one, a query one that adds a text input, and a
 * cover one that adds an image layout.
 */
package app.ui.model

import app.theme2.Overlay
import image.ImageType

sealed interface CoverUiModel {
    val topBarUiModel: TopBarUiModel
    val bottomContainer: HeaderBottomUiModel?

    data class Default(
        override val topBarUiModel: TopBarUiModel,
        override val bottomContainer: HeaderBottomUiModel?,
    ) : CoverUiModel

    /**
     * Only this variant defaults the bottom container to null.
     */
    data class Query(
        override val topBarUiModel: TopBarUiModel,
        override val bottomContainer: HeaderBottomUiModel? = null,
        val input: InputTextUiModel,
    ) : CoverUiModel

    data class Cover(
        val cover: CoverLayout,
        override val topBarUiModel: TopBarUiModel,
        override val bottomContainer: HeaderBottomUiModel?,
    ) : CoverUiModel

    /**
     * Middle and Full declare the same fields, so only the chosen variant tells a renderer which
     * layout to use.
     */
    sealed interface CoverLayout {
        /**
         * Pairs two ImageType values, wide and default, so one layout can name an image type for
         * each case.
         */
        data class Ratio(
            val wide: ImageType,
            val default: ImageType,
        )

        val coverImage: ImageUiModel
        val action: Labeled?
        val ratio: Ratio
        val background: Overlay?
        val logo: LogoUiModel?
        val overlay: Overlay?

        data class Middle(
            override val coverImage: ImageUiModel,
            override val logo: LogoUiModel?,
            override val ratio: Ratio,
            override val background: Overlay?,
            override val overlay: Overlay?,
            override val action: Labeled?,
        ) : CoverLayout

        data class Full(
            override val coverImage: ImageUiModel,
            override val logo: LogoUiModel?,
            override val ratio: Ratio,
            override val background: Overlay?,
            override val overlay: Overlay?,
            override val action: Labeled?,
        ) : CoverLayout
    }
}
