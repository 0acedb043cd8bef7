/*
 * Supplies the Dagger map key that files each bound ViewModel under its class, kept at runtime.
 */
package io.didomi.sdk.core.injection.annotation

import androidx.lifecycle.ViewModel
import dagger.MapKey
import kotlin.reflect.KClass

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
@MapKey
annotation class ViewModelKey(val value: KClass<out ViewModel>)
