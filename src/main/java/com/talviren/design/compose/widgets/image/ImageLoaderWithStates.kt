/*
 * Wraps Coil's AsyncImage with one painter while loading and another for every case where no image
 * arrives.
 */
@file:JvmName("ImageLoaderWithStatesKt")

package com.talviren.design.compose.widgets.image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImage

/**
 * Loads [model] (an image URL) into an image: [placeholder] shows while it loads, [fallback] when
 * the model is null or the load fails.
 */
@Composable
fun imageLoaderWithStates(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    placeholder: Painter? = null,
    fallback: Painter? = null,
    contentScale: ContentScale = ContentScale.Fit,
) {
    // Passing the same painter as error and fallback makes a null model and a failed request look
    // alike; leaving it null shows neither.
    AsyncImage(
        model = model,
        contentDescription = contentDescription,
        modifier = modifier,
        placeholder = placeholder,
        error = fallback,
        fallback = fallback,
        contentScale = contentScale,
    )
}
