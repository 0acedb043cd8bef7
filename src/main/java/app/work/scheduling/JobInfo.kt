package app.work.scheduling

import android.app.job.JobInfo
import android.net.NetworkRequest

/**
 * Sets the network request that the job being built requires.
 */
fun setRequiredNetwork(builder: JobInfo.Builder, networkRequest: NetworkRequest?) {
    // A null request means the job requires no network.
    builder.setRequiredNetwork(networkRequest)
}
