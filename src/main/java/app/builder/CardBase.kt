package app.builder

/**
 * Common type of the layout models (actions, requests, messages, cards) that state updates are
 * applied to.
 */
interface CardBase
