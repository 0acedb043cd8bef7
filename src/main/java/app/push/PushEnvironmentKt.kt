/*
 * Maps each BatchEnvironment case to a push server URL read from PushServerUrls.
 */
package app.push

import push.BatchEnvironment

/**
 * The when has no else branch, so any new BatchEnvironment case needs a branch here to compile.
 */
fun getEnvironmentUrl(pushNotificationEnvironment: BatchEnvironment): String = when (pushNotificationEnvironment) {
    BatchEnvironment.Release -> PushServerUrls.getFirstValue()
    BatchEnvironment.InHouse -> PushServerUrls.getSecondValue()
    BatchEnvironment.Debug -> PushServerUrls.getThirdValue()
}
