/*
 * Holds a call result with its encoded text and a copy of its service names.
 */
package zipline.bridge

internal class ServiceResult(
  val result: Any?,
  val encodedResult: String,
  serviceNames: MutableList<String?>,
) {
  @Suppress("UNCHECKED_CAST")
  private val serviceNames = serviceNames.toMutableList() as MutableList<String>
}
