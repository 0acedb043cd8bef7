/*
 * Supplies labels as random UUID strings, generated fresh on each call.
 */
package app.di4

import app.hitcache.Labeled
import java.util.UUID

class UuidIdProvider : Labeled {
    override fun label(): String = UUID.randomUUID().toString()
}
