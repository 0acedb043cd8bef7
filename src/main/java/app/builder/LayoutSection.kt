package app.builder

/**
 * A section of a layout page.
 */
interface LayoutSection : CardBase
