/*
 * Nothing is cached: each execute call asks the SDK afresh, so the id shows up once the SDK has
 * one.
 */
package installation

import com.batch.android.Batch
import javax.inject.Inject

/**
 * The installation id shown on the credits screen: the push SDK's (Batch) installation id, the
 * same one the analytics send as batch_installation_id; empty while the SDK has none.
 */
class GetInstallationIdUseCase @Inject constructor() {
    fun execute(): String = Batch.User.getInstallationID().orEmpty()
}
