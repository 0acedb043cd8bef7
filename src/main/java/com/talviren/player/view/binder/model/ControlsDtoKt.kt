/*
 * Builds a ControlsDto by running the lambda on a fresh ControlsDtoBuilder.
 */
@file:JvmName("ControlsDtoKt")

package com.talviren.player.view.binder.model

fun controls(lambda: ControlsDtoBuilder.() -> Unit): ControlsDto {
    return ControlsDtoBuilder().apply(lambda).build()
}
