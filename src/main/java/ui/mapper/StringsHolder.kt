/*
 * Wraps a Strings instance in a private field and exposes no members.
 */
package ui.mapper

import strings.Strings

class StringsHolder(private val strings: Strings)
