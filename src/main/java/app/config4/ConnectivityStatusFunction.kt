/*
 * Hands each connectivity Boolean it receives to the presenter's sendConnectivityChanged,
 * suspending while that call runs.
 */
package app.config4

internal class ConnectivityStatusFunction(
    private val presenter: TabNavigationPresenter,
) : suspend (Boolean) -> Unit {

    override suspend fun invoke(connectivityStatus: Boolean) {
        presenter.sendConnectivityChanged(connectivityStatus)
    }
}
