/*
 * Appends a formatted download size to the title of card items. decorate looks up the size by the
 * card widget's id, formats it, and rebuilds the card with extended titles. Non-card items and
 * cards whose widget id is null are returned unchanged.
 */
package app.content

import app.mapper.ByteSizeFormatter
import app.builder.DslFactory
import app.builder.Card
import app.builder.CardTitles
import app.builder.TextModel
import app.ui.model.TextStyle
import app.repository.DownloadStateRepository
import app.repository.EditionDownloadFileSizeRepository
import fr.talviren.domain.models.ContentItem

class DownloadTitleDecorator(
    private val downloadStateRepository: DownloadStateRepository,
    private val fileSizeFormatMapper: ByteSizeFormatter,
    private val modelsFactory: DslFactory,
) : EditionDownloadFileSizeRepository {

    override fun decorate(itemMobile: ContentItem): ContentItem {
        return when (itemMobile) {
            is ContentItem.CardItem -> itemMobile.widget.id?.let { id ->
                val sizeInBytes = downloadStateRepository.getDownloadState(id).sizeInBytes
                val fileSize = fileSizeFormatMapper.format(sizeInBytes)
                itemMobile.copy(itemMobile.widget.withDownloadInfo(fileSize))
            } ?: itemMobile

            else -> itemMobile
        }
    }

    /**
     * Every listed card variant is copied with the same rebuilt titles, so the size text is added
     * the same way whatever the layout.
     */
    private fun Card.withDownloadInfo(text: String) = when (this) {
        is Card.Full -> this.copy(titles = this@withDownloadInfo.buildSection(text))
        is Card.Middle -> this.copy(titles = this@withDownloadInfo.buildSection(text))
        is Card.Top -> this.copy(titles = this@withDownloadInfo.buildSection(text))
        is Card.Side -> this.copy(titles = this@withDownloadInfo.buildSection(text))
    }

    private fun Card.buildSection(text: String): CardTitles {
        val existingTitles = titles
        // When titles exist, only the title changes and the other fields of titles are kept. A
        // label "Episode 3" becomes "Episode 3 • 12 MB", and a missing title becomes the size text
        // alone. With no titles at all, the factory builds titles whose only title is the size.
        return if (existingTitles != null) {
            existingTitles.copy(
                title = titles?.title?.let {
                    it.copy(
                        label = it.label + " • $text",
                    )
                } ?: text.createTitle(),
            )
        } else {
            modelsFactory.cardTitles {
                applyTitle(null) { text.createTitle() }
            }.build()
        }
    }

    /**
     * The size text is shown as small text limited to one line.
     */
    private fun String.createTitle() = TextModel(
        label = this,
        style = TextStyle.TEXT_SMALL,
        maxLines = TextModel.MaxLines.Limited(1),
    )
}
