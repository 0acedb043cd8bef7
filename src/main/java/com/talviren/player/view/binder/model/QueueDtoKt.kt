/*
 * Runs a builder lambda on a fresh QueueDtoBuilder and returns the built QueueDto.
 */
@file:JvmName("QueueDtoKt")

package com.talviren.player.view.binder.model

fun queue(lambda: QueueDtoBuilder.() -> Unit): QueueDto {
    val builder = QueueDtoBuilder()
    builder.lambda()
    return builder.build()
}
