package app.builder

/**
 * A zone of a card or section that state updates can replace.
 */
interface Zone : CardBase
