/*
 * Holds a single Section decoration that each setter replaces outright, so only the last call
 * before getDecoration counts. With no call, getDecoration returns Section.DefaultSection.
 */
package app.layout5

import app.builder.BannerSection
import app.builder.OverlaySection
import app.builder.Section
import app.builder.TextModel
import colors.Color
import paint.Paint

class DecorationBuilder {
    private var decoration: Section = Section.DefaultSection

    fun setBackgroundImage(backgroundImageId: String) {
        decoration = BannerSection(backgroundImageId)
    }

    fun setPaint(paint: Paint) {
        decoration = OverlaySection(paint)
    }

    fun setSeparator(separatorType: Section.SeparatorBlock.SeparatorType) {
        decoration = Section.SeparatorBlock(separatorType)
    }

    /**
     * A null index or color is passed on unchanged.
     */
    fun setCounter(index: Int?, color: Color?) {
        decoration = Section.ColoredSection.IndexedSection(color, index)
    }

    fun setLabels(color: Color?, index: Int?, labels: List<TextModel>) {
        decoration = Section.ColoredSection.LabeledSection(color, index, labels)
    }

    /**
     * Clearing does not return to DefaultSection; it sets TopTenSection.
     */
    fun clearDecoration() {
        decoration = Section.TopTenSection
    }

    fun getDecoration(): Section = decoration
}
