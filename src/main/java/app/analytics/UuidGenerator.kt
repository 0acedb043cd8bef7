/*
 * Returns a freshly generated random UUID string as the label on every call.
 */
package app.analytics

import app.model.Labeled
import java.util.UUID

class UuidGenerator : Labeled {
    override fun getLabel(): String {
        return UUID.randomUUID().toString()
    }
}
