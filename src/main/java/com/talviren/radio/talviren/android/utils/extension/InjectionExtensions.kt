/*
 * Injects dependencies by reflection. It gets the ApplicationComponent from the context's
 * application object, then calls the inject overload whose parameter matches the target's class.
 * Fragment and Activity entry points supply the context. Lookup or invocation failures are
 * rethrown as a RuntimeException naming the class.
 */
package com.talviren.radio.talviren.android.utils.extension

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment

import com.talviren.radio.talviren.android.application.ApplicationComponent
import com.talviren.radio.talviren.android.application.EchoesApplication

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * A fragment that is not attached has a null context, which makes getApplicationComponent throw
 * IllegalStateException.
 */
fun Fragment.inject() = inject(context)

fun Activity.inject() = inject(this)

fun Any.inject(context: Context?) {
    fun messageFor(classToBeInjected: Class<*>) = "Injection failed, method ApplicationComponent.inject(${classToBeInjected.simpleName} object) cannot be found."
    val applicationComponent = getApplicationComponent(context)
	val c = this.javaClass
	try {
        getMethodWithParamClassOrSuper(applicationComponent.javaClass, INJECTION_METHOD_NAME, c).invoke(applicationComponent, this)
	} catch (e: NoSuchMethodException) {
        throw RuntimeException(messageFor(c), e)
	} catch (e: IllegalAccessException) {
        throw RuntimeException(messageFor(c), e)
	} catch (e: InstantiationException) {
        throw RuntimeException(messageFor(c), e)
	} catch (e: InvocationTargetException) {
        throw RuntimeException(messageFor(c), e)
	}
}

@Throws(NoSuchMethodException::class)
private fun getMethodWithParamClassOrSuper(targetObject: Class<*>, methodName: String, paramClass: Class<*>): Method {
	// Walks up the superclass chain, so a subclass is injected through an overload declared for a
	// parent. For example, for a class extending BaseFragment, inject(thatClass) is tried first,
	// then inject(BaseFragment). Interfaces are never tried.
	var searchClass: Class<*>? = paramClass
	while (searchClass != null) {
		try {
			// getMethod finds only public methods, inherited ones included, whose parameter type
			// is exactly this class.
			return targetObject.getMethod(methodName, searchClass)
		} catch (e: NoSuchMethodException) {
			// Not found, possibly because paramClass has the wrong type:
			// check the eventual super of paramClass
			searchClass = searchClass.superclass
		}
	}
	throw NoSuchMethodException()
}

private fun getApplicationComponent(context: Context?) = context
        ?.applicationContext
        ?.let { it as? EchoesApplication }
        ?.applicationComponent
        ?: throw IllegalStateException("Injection failed, cannot access applicationComponent from context.")

private const val INJECTION_METHOD_NAME = "inject"
