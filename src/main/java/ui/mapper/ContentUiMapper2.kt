package ui.mapper

import app.ui.model.MarkdownItem

/**
 * Wraps raw text in a MarkdownItem without changing it.
 */
class ContentUiMapper2 {
	fun create(content: String): MarkdownItem {
		return MarkdownItem(
			text = content,
		)
	}
}
