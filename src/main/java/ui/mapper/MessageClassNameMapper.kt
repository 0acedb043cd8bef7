/*
 * Returns the message's runtime class simple name, which is null for anonymous classes.
 */
package ui.mapper

import fr.talviren.domain.models.Message

class MessageClassNameMapper {
	fun getName(message: Message): String? {
		return message::class.simpleName
	}
}
