/*
 * Supplies a ViewModelProvider.Factory whose create builds BaseViewModel subclasses by passing the
 * shared provider to their constructor, so every ViewModel made by one factory instance receives
 * the same dependencies object.
 */
package com.talviren.radio.talviren.android.screen.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.InvocationTargetException

/**
 * Builds BaseViewModel subclasses by reflection, so each one needs a public constructor taking
 * exactly one BaseViewModel.ViewModelDependencies.
 */
abstract class AbstractViewModelFactory(protected val provider: BaseViewModel.ViewModelDependencies) : ViewModelProvider.Factory {

	@Suppress("UNCHECKED_CAST")
	override fun <T : ViewModel> create(modelClass: Class<T>): T {
		// isAssignableFrom accepts BaseViewModel itself or any subtype; every other ViewModel
		// class falls to the else branch and is refused.
		if (BaseViewModel::class.java.isAssignableFrom(modelClass)) {
			try {
				// Each reflective failure is rethrown as a RuntimeException that names the class
				// and keeps the cause; an exception thrown inside the constructor arrives wrapped
				// as InvocationTargetException.
				return (modelClass.getConstructor(BaseViewModel.ViewModelDependencies::class.java).newInstance(provider)) as T
			} catch (e: NoSuchMethodException) {
				throw RuntimeException("NoSuchMethodException : cannot create an instance of $modelClass", e)
			} catch (e: IllegalAccessException) {
				throw RuntimeException("IllegalAccessException : cannot create an instance of $modelClass", e)
			} catch (e: InstantiationException) {
				throw RuntimeException("InstantiationException : cannot create an instance of $modelClass", e)
			} catch (e: InvocationTargetException) {
				throw RuntimeException("InvocationTargetException : cannot create an instance of $modelClass", e)
			}
		} else {
			throw IllegalArgumentException("Unvailable ViewModel class")
		}
	}
}
