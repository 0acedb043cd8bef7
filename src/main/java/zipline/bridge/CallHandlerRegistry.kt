/*
 * Keeps a set of call handlers and closes each one's service when the registry closes. Only the
 * first close does anything. Adding a handler after that fails the check with
 * IllegalStateException, but removing one still works.
 */
package zipline.bridge

import zipline.adapter.CallHandler

/**
 * Tracks call handlers and closes their services when it is closed.
 */
class CallHandlerRegistry : AutoCloseable {
  private val callHandlers = mutableSetOf<CallHandler>()
  private var closed = false

  fun addCallHandler(callHandler: CallHandler) {
    check(!closed)
    callHandlers.add(callHandler)
  }

  fun removeCallHandler(callHandler: CallHandler) {
    callHandlers -= callHandler
  }

  override fun close() {
    if (closed) return
    closed = true
    // The handlers are copied and the set is cleared before any service is closed. A service whose
    // close calls removeCallHandler therefore never changes the set while it is being iterated.
    val callHandlers = callHandlers.toTypedArray()
    this.callHandlers.clear()

    for (callHandler in callHandlers) {
      callHandler.service.close()
    }
  }
}
