/*
 * Runtime-retained marker annotation for classes; ResourcesHelper carries it.
 */
package io.didomi.sdk.testing

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
internal annotation class OpenForTesting
