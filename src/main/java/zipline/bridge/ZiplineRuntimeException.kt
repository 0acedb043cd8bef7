package zipline.bridge

/**
 * Thrown when using Zipline fails unexpectedly.
 */
class ZiplineRuntimeException(
  message: String? = null,
  cause: Throwable? = null
) : RuntimeException(message, cause)
