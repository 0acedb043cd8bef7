/*
 * Builds remote config requests from fixed publisher ids plus values read from the injected
 * collaborators.
 */
package app.cache

import android.content.Context

import com.criteo.publisher.model.RemoteConfigRequest

import com.criteo.publisher.integration.IntegrationRegistry
import com.criteo.publisher.util.BuildConfigWrapper

class RemoteConfigRequestFactory(
    private val context: Context,
    private val criteoPublisherId: String,
    private val profileId: String?,
    private val buildConfigWrapper: BuildConfigWrapper,
    private val integrationRegistry: IntegrationRegistry
) {

    /**
     * Each call rereads the package name, SDK version and registry profile id, while the nullable
     * constructor profileId passes through unchanged.
     */
    fun createRequest() = RemoteConfigRequest(
        criteoPublisherId,
        profileId,
        context.packageName,
        buildConfigWrapper.sdkVersion,
        integrationRegistry.profileId
    )
}
