/*
 * Runs the block on a fresh DataDtoBuilder and returns its built DataDto.
 */
package com.talviren.player.view.binder.model

fun data(
    lambda: DataDtoBuilder.() -> Unit
) = DataDtoBuilder().apply(lambda).build()
