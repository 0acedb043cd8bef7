package app.builder

import app.player.Color2

sealed interface Section {
	data object Default : Section

	data object TopTen : Section

	/**
	 * Both colored variants carry a nullable color and nullable index, so consumers must handle
	 * either being absent.
	 */
	sealed interface ColoredSection : Section {
		val color: Color2?

		data class Default(
			override val color: Color2?,
			val index: Int?,
		) : ColoredSection

		data class Labeled(
			override val color: Color2?,
			val index: Int?,
			val labels: List<Any>,
		) : ColoredSection
	}

	data class Block(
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
