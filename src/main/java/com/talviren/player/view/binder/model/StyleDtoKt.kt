/*
 * Builds a StyleDto by running the lambda on a fresh StyleDtoBuilder.
 */
package com.talviren.player.view.binder.model

fun style(lambda: StyleDtoBuilder.() -> Unit): StyleDto {
    val builder = StyleDtoBuilder()
    lambda(builder)
    return builder.build()
}
