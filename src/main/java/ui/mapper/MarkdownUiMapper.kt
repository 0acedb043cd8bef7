/*
 * Produces MarkdownItem models from plain strings, one new item per call.
 */
package ui.mapper

import app.ui.model.MarkdownItem

/**
 * Wraps raw text in a MarkdownItem without changing it.
 */
class MarkdownUiMapper {
	fun create(content: String): MarkdownItem {
		return MarkdownItem(
			text = content,
		)
	}
}
