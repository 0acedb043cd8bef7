/*
 * Turns class names given as strings, possibly relative to the app package, into loaded classes,
 * and tells whether a context is an Activity that has not been destroyed.
 */
package com.talviren.player.view.extension

import android.app.Activity
import android.content.Context

// A name starting with "." is relative to the application package.
fun Context.getClassFullName(name: String?): String? {
    if (name.isNullOrEmpty()) return null
    return if (name.startsWith(".")) {
        // For example, ".PlayerActivity" in package "app.demo" becomes "app.demo.PlayerActivity".
        packageName + name
    } else {
        name
    }
}

/**
 * Fails with a RuntimeException for a null or empty name, and wraps ClassNotFoundException with
 * the given name.
 */
internal fun Context.parseClassFromName(name: String?): Class<*> {
    val fullClassName = getClassFullName(name) ?: throw RuntimeException(
        "Could not parse class with null or empty name: $name"
    )
    return try {
        classLoader.loadClass(fullClassName)
    } catch (e: ClassNotFoundException) {
        throw RuntimeException("Could not parse class with name: $name", e)
    }
}

/**
 * Any context that is not an Activity always reports false.
 */
val Context.isContextAlive: Boolean
    get() = if (this is Activity) !isDestroyed else false
