package app.push

import environment.BatchEnvironment

/**
 * The when has no else branch, so a new BatchEnvironment value won't compile until it is mapped
 * here.
 */
fun getEnvironmentUrl(pushNotificationEnvironment: BatchEnvironment): String = when (pushNotificationEnvironment) {
    BatchEnvironment.Release -> PushServerUrls.releaseUrl()
    BatchEnvironment.InHouse -> PushServerUrls.inHouseUrl()
    BatchEnvironment.Debug -> PushServerUrls.debugUrl()
}
