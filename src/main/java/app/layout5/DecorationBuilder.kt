package app.layout5

import app.builder.BackgroundImageSection
import app.builder.PaintSection
import app.builder.Section
import app.style.Color2
import app.style.Paint2

/**
 * Holds one decoration at a time: each setter replaces the previous one, so the last call wins.
 */
class DecorationBuilder {
    private var decoration: Section = Section.DefaultSection

    fun setBackgroundImage(backgroundImageId: String) {
        decoration = BackgroundImageSection(backgroundImageId)
    }

    fun setPaint(paint: Paint2) {
        decoration = PaintSection(paint)
    }

    fun setSeparator(separatorType: Section.SeparatorBlock.SeparatorType) {
        decoration = Section.SeparatorBlock(separatorType)
    }

    fun setCounter(index: Int?, color: Color2?) {
        decoration = Section.ColoredSection.IndexedSection(color, index)
    }

    fun setLabels(color: Color2?, index: Int?, labels: List<Section.ColoredSection.LabeledSection.Label>) {
        decoration = Section.ColoredSection.LabeledSection(color, index, labels)
    }

    /**
     * Clearing sets TopTenSection rather than DefaultSection, so after a clear the result differs
     * from a fresh builder.
     */
    fun clearDecoration() {
        decoration = Section.TopTenSection
    }

    fun getDecoration(): Section = decoration
}
