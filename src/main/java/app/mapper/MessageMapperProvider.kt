/*
 * Gives callers a MessageMapper. The Lazy caches the first resolution, so every later get returns
 * that same instance.
 */
package app.mapper

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Resolves MessageMapper through Koin on first call to get, not at construction.
 */
class MessageMapperProvider : KoinComponent {
    private val messageMapper: Lazy<MessageMapper> = inject()

    fun get(): MessageMapper = messageMapper.value
}
