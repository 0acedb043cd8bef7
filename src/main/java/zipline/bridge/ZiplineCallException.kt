package zipline.bridge

/**
 * Exception thrown when there was an error from a ziplineCall.
 */
class ZiplineCallException(override val message: String) : Exception(message) {
  /**
   * Empty, but it gives the type a Companion that extension functions can attach to.
   */
  companion object
}
