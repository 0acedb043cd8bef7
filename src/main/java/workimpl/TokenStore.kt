package workimpl

import model.WorkSpec
import model.WorkSpecId
import model.WorkSpecIds

/**
 * A [Token] to [WorkSpec] mapping.
 */
interface TokenStore {

    fun tokenFor(workSpecId: WorkSpecId): Token

    fun tokenFor(workSpec: WorkSpec): Token {
        return tokenFor(WorkSpecIds.from(workSpec))
    }

    fun removeToken(workSpecId: WorkSpecId): Token

    fun hasToken(workSpecId: WorkSpecId): Boolean

    fun getTokens(workSpecId: String): List<Token>

    companion object {
        @JvmStatic
        @JvmOverloads
        fun create(writeThrough: Boolean = true): TokenStore {
            // Write-through is the default and wraps the store in CachedTokenStore; false returns
            // TokenStoreImpl unwrapped.
            return TokenStoreImpl().run {
                if (writeThrough) CachedTokenStore(this) else this
            }
        }
    }
}
