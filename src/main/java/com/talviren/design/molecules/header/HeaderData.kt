/*
 * Models every header a HeaderView can show as a sealed tree, so code that draws it can branch
 * exhaustively on the concrete type. Each level passes height up to HeaderData and keeps its own
 * fields private behind accessor functions, so values are fixed at construction. The headline
 * variants share an image, a concept image, their texts and a HeaderAction. The small variants
 * share an image and a background colour. None is a data class, so two headers with equal values
 * are still unequal under ==.
 */
package com.talviren.design.molecules.header

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.talviren.design.atoms.progressbutton.DynamicProgressCircleProperty
import com.talviren.design.utils.ClickAction

/**
 * What a [HeaderView] shows: an empty header, a small header (title or cover) or a headline
 * (button, expression or live). [height] is the header height in dp.
 */
sealed class HeaderData(private val height: Int) {
    /**
     * The only public way to read the height; each subclass passes its value up the constructor
     * chain.
     */
    fun height(): Int = height

    /**
     * Sits beside ContentHeaderProperty, not under it, so a branch on ContentHeaderProperty never
     * catches an empty header.
     */
    class EmptyHeaderProperty(
        height: Int,
        @DrawableRes private val imageResource: Int,
        @DrawableRes private val backgroundResource: Int,
        private val title: String?,
    ) : HeaderData(height) {
        fun imageResource(): Int = imageResource
        fun backgroundResource(): Int = backgroundResource
        fun title(): String? = title
    }

    sealed class ContentHeaderProperty(height: Int) : HeaderData(height) {

        /**
         * Base of the three headline variants; the shared values arrive here through each
         * subclass's super call, in the same order as the parameters.
         */
        sealed class HeadlineHeaderProperty(
            height: Int,
            private val imageUrl: String?,
            private val conceptImageUrl: String?,
            private val headline: String?,
            private val description: String?,
            private val contentDescription: String?,
            private val action: HeaderAction,
        ) : ContentHeaderProperty(height) {
            fun imageUrl(): String? = imageUrl
            fun conceptImageUrl(): String? = conceptImageUrl
            fun headline(): String? = headline
            fun description(): String? = description
            fun contentDescription(): String? = contentDescription
            /**
             * action decides what tapping the headline does. The Expression and Live variants also
             * hold a separate clickAction of their own.
             */
            fun action(): HeaderAction = action

            class HeadlineButtonHeaderProperty(
                height: Int,
                imageUrl: String?,
                conceptImageUrl: String?,
                headline: String?,
                description: String?,
                contentDescription: String?,
                action: HeaderAction,
                private val text: String?,
            ) : HeadlineHeaderProperty(height, imageUrl, conceptImageUrl, headline, description, contentDescription, action) {
                fun text(): String? = text
            }

            /**
             * Has the same fields as HeadlineLiveHeaderProperty; only the class tells the two
             * apart, so a branch must test the type to treat them differently.
             */
            class HeadlineExpressionHeaderProperty(
                height: Int,
                imageUrl: String?,
                conceptImageUrl: String?,
                headline: String?,
                description: String?,
                contentDescription: String?,
                action: HeaderAction,
                private val text: String?,
                private val progressCircleProperty: DynamicProgressCircleProperty,
                private val clickAction: ClickAction,
            ) : HeadlineHeaderProperty(height, imageUrl, conceptImageUrl, headline, description, contentDescription, action) {
                fun text(): String? = text
                fun progressCircleProperty(): DynamicProgressCircleProperty = progressCircleProperty
                fun clickAction(): ClickAction = clickAction
            }

            class HeadlineLiveHeaderProperty(
                height: Int,
                imageUrl: String?,
                conceptImageUrl: String?,
                headline: String?,
                description: String?,
                contentDescription: String?,
                action: HeaderAction,
                private val text: String?,
                private val progressCircleProperty: DynamicProgressCircleProperty,
                private val clickAction: ClickAction,
            ) : HeadlineHeaderProperty(height, imageUrl, conceptImageUrl, headline, description, contentDescription, action) {
                fun text(): String? = text
                fun progressCircleProperty(): DynamicProgressCircleProperty = progressCircleProperty
                fun clickAction(): ClickAction = clickAction
            }
        }

        /**
         * backgroundColor is a packed ARGB colour int, not a resource id, unlike the resources of
         * EmptyHeaderProperty.
         */
        sealed class SmallHeaderProperty(
            height: Int,
            private val imageUrl: String?,
            @ColorInt private val backgroundColor: Int,
        ) : ContentHeaderProperty(height) {
            fun imageUrl(): String? = imageUrl
            fun backgroundColor(): Int = backgroundColor

            class SmallTitleHeaderProperty(
                height: Int,
                imageUrl: String?,
                backgroundColor: Int,
                private val title: String?,
            ) : SmallHeaderProperty(height, imageUrl, backgroundColor) {
                fun title(): String? = title
            }

            /**
             * Adds a cover image with its own content description to the shared image and
             * background colour.
             */
            class SmallCoverHeaderProperty(
                height: Int,
                imageUrl: String?,
                backgroundColor: Int,
                private val coverUrl: String?,
                private val contentDescription: String?,
            ) : SmallHeaderProperty(height, imageUrl, backgroundColor) {
                fun coverUrl(): String? = coverUrl
                fun contentDescription(): String? = contentDescription
            }
        }
    }
}

/** What tapping a headline (or its button) does: run [Click.clickAction], or nothing. */
sealed class HeaderAction {
    /**
     * A plain class, so each Click is equal only to itself. Empty is a data object with a single
     * instance and equality by type.
     */
    class Click(private val clickAction: ClickAction) : HeaderAction() {
        fun clickAction(): ClickAction = clickAction
    }

    data object Empty : HeaderAction()
}
