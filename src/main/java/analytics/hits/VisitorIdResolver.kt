/*
 * Renews the visitor id when the interval checker says so, then reads it; renewal runs first so
 * the read sees the new value.
 */
package analytics.hits

class VisitorIdResolver(
    private val shouldRenewVisitorIdUseCase: SendingIntervalChecker,
    private val renewVisitorIdUseCase: VisitorIdRenewer,
    private val getVisitorIdUseCase: VisitorIdProvider
) {
    fun resolveVisitorId(): String {
        if (shouldRenewVisitorIdUseCase.invoke()) {
            renewVisitorIdUseCase.renewVisitorId()
        }

        return getVisitorIdUseCase.getVisitorId()
    }
}
