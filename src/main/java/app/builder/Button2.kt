package app.builder

/**
 * Name the callers use for Button where a nested `Button` (ContentZone.Button) hides it.
 */
typealias Button2 = Button
