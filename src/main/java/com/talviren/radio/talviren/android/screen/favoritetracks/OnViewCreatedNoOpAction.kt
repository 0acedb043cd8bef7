/*
 * A single shared action whose invocation does nothing and returns Unit.
 */
package com.talviren.radio.talviren.android.screen.favoritetracks

internal object OnViewCreatedNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
