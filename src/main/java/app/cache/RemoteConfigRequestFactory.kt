package app.cache

import android.content.Context

import com.criteo.publisher.model.RemoteConfigRequest

import app.mediation.d_2
import v5.f_2

class RemoteConfigRequestFactory(
    private val context: Context,
    private val criteoPublisherId: String,
    private val profileId: String?,
    private val buildConfigWrapper: f_2,
    private val integrationRegistry: d_2
) {

    /**
     * Each call builds a new request from the current values, so registry changes appear in later
     * requests.
     */
    fun createRequest() = RemoteConfigRequest(
        criteoPublisherId,
        profileId,
        context.packageName,
        buildConfigWrapper.q(),
        integrationRegistry.c()
    )
}
