package zipline.bridge

internal class ServiceCall(
  private val serviceName: String,
  val service: ZiplineService,
  private val function: ServiceFunction,
  private val args: List<Any?>,
  val encodedCall: String,
  /**
   * The names of the services related to the function call arguments. Kept as a mutable copy.
   */
  serviceNames: MutableList<String?>,
) {
  /**
   * The list is copied, so later changes by the caller do not reach this call; the cast only
   * changes the declared element type, and null entries are kept.
   */
  @Suppress("UNCHECKED_CAST")
  val serviceNames = serviceNames.toMutableList() as MutableList<String>

  override fun toString() = "Call(receiver=$service, function=${function.name()}, args=$args)"
}
