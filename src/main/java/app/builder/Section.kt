package app.builder

import colors.Color
import paint.Paint

sealed interface Section {
	data object DefaultSection : Section

	data object TopTenSection : Section

	/**
	 * Both colored variants carry a nullable color and nullable index, so consumers must handle
	 * either being absent.
	 */
	sealed interface ColoredSection : Section {
		val color: Color?

		data class IndexedSection(
			override val color: Color?,
			val index: Int?,
		) : ColoredSection

		data class LabeledSection(
			override val color: Color?,
			val index: Int?,
			val labels: List<TextModel>,
		) : ColoredSection
	}

	data class SeparatorBlock(
		val separatorType: SeparatorType,
	) : Section {
		/**
		 * None means the block is drawn without a separator.
		 */
		enum class SeparatorType {
			Default,
			None,
		}
	}
}

/** A section drawn over a background image, named by its id. */
data class BannerSection(val label: String) : Section

/** A section drawn under a paint overlay. */
data class OverlaySection(val paint: Paint) : Section
