/*
 * Declares how Tokens are issued, removed, checked and listed by a work spec's generational id;
 * the WorkSpec overload derives that id and delegates to the id-based lookup. create returns a
 * TokenStoreImpl, wrapped in a CachedTokenStore unless writeThrough is false.
 */
package workimpl

import androidx.work.impl.model.WorkSpec
import androidx.work.impl.model.WorkGenerationalId as WorkSpecId
import androidx.work.impl.model.generationalId

/**
 * A [Token] to [WorkSpec] mapping.
 */
interface TokenStore {

    fun tokenFor(workSpecId: WorkSpecId): Token

    fun tokenFor(workSpec: WorkSpec): Token {
        return tokenFor(workSpec.generationalId())
    }

    fun removeToken(workSpecId: WorkSpecId): Token

    fun hasToken(workSpecId: WorkSpecId): Boolean

    fun getTokens(workSpecId: String): List<Token>

    companion object {
        @JvmStatic
        @JvmOverloads
        fun create(writeThrough: Boolean = true): TokenStore {
            return TokenStoreImpl().run {
                if (writeThrough) CachedTokenStore(this) else this
            }
        }
    }
}
