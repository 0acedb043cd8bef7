package app.dates

import app.logging.AppLogger
import app.usecase.UpdatesFlowProvider
import fr.talviren.domain.models.Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import ui.mapper.MessageClassNameMapper
import ui.mapper.MessageUiMapper

class PushMessageHandler(
    private val coroutineScope: CoroutineScope,
    private val appLogger: AppLogger,
    private val logMapper: MessageClassNameMapper,
    messageUiMapper: Lazy<MessageUiMapper>,
    getMessageWithUpdatesUseCase: UpdatesFlowProvider,
) : MessagePusher {

    /**
     * No replay and no buffer: emit suspends until every collector of output has taken the
     * message, and a message handled while nothing collects is dropped.
     */
    private val messages = MutableSharedFlow<Message>()

    // Snack bars and other messages run through separate pipelines so that
    // a new message of one kind does not cancel the updates of the other.
    private val mappedMessages = messages
        .filterNot { it is Message.SnackBar }
        .transformLatest { emitAll(getMessageWithUpdatesUseCase.getUpdates(it)) }
        .map {
            // Lazy mapper is resolved on the first mapped value, not when the handler is built.
            // Updates applied to a message keep it a message.
            messageUiMapper.value.toMessageUi(it as Message)
        }

    private val mappedSnackBars = messages
        .filterIsInstance<Message.SnackBar>()
        .transformLatest { emitAll(getMessageWithUpdatesUseCase.getUpdates(it)) }
        .map { messageUiMapper.value.toMessageUi(it as Message) }

    /**
     * distinctUntilChanged compares consecutive values across both pipelines, so an update equal
     * to the last shown message of either kind is skipped.
     */
    val output = merge(
        mappedMessages,
        mappedSnackBars,
    ).distinctUntilChanged()

    override fun handle(message: Message) {
        appLogger.log(message) {
            formatPushMessage(it)
        }

        // Each message gets its own coroutine, so handle returns at once and never blocks the
        // caller.
        coroutineScope.launch(Dispatchers.Main) {
            messages.emit(message)
        }
    }

    private fun formatPushMessage(message: fr.talviren.domain.models.Message): String =
        "Push Message -> ${logMapper.getName(message)}"
}
