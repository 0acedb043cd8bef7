package ui.mapper

import resources.Strings

/**
 * Holds a Strings instance and exposes nothing.
 */
class StringsHolder(private val strings: Strings)
