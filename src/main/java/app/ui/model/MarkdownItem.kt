package app.ui.model

/** Markdown text shown as it came from the server. */
data class MarkdownItem(val text: String)
