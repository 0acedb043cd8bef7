/*
 * Creates the Binder named in a PlayerView's styled attributes by resolving the class name and
 * calling that class's (PlayerView, TypedArray) constructor reflectively. Constructors are cached
 * per thread by class name, and any failure during lookup or construction is rethrown as a
 * RuntimeException that names the class.
 */
package com.talviren.player.view.utils

import android.content.res.TypedArray
import com.talviren.player.view.PlayerView
import com.talviren.player.view.R
import com.talviren.player.view.binder.Binder
import com.talviren.player.view.extension.getClassFullName
import com.talviren.player.view.extension.parseClassFromName
import java.lang.reflect.Constructor

object BinderParser {

    /**
     * The binder class must declare a public constructor with exactly these parameter types,
     * because getConstructor only matches public constructors.
     */
    private val BINDER_CONSTRUCTOR_PARAMS = arrayOf(
        PlayerView::class.java,
        TypedArray::class.java,
    )
    /**
     * Each thread gets its own HashMap, so the cache needs no locking.
     */
    private val sConstructors = ThreadLocal<HashMap<String, Constructor<Binder>>>()

    @Suppress("UNCHECKED_CAST")
    internal fun parse(playerView: PlayerView, array: TypedArray?): Binder {
        val binderString = array?.getString(R.styleable.PlayerView_pv_binder)
        val className = playerView.context.getClassFullName(binderString)
            ?: throw RuntimeException("Could not parse Binder class with null or empty name: $binderString")

        try {
            var constructorMap = sConstructors.get()
            if (constructorMap == null) {
                constructorMap = HashMap()
                sConstructors.set(constructorMap)
            }

            var constructor = constructorMap[className]
            if (constructor == null) {
                val binderClass = playerView.context.parseClassFromName(className) as Class<Binder>
                constructor = binderClass.getConstructor(*BINDER_CONSTRUCTOR_PARAMS)
                if (constructor == null) {
                    throw RuntimeException("Could not found Binder class constructor $className")
                }
                constructor.isAccessible = true
                constructorMap[className] = constructor
            }

            // A null array from the caller is passed through unchanged as the constructor's
            // TypedArray argument.
            return constructor.newInstance(playerView, array)
        } catch (e: Exception) {
            throw RuntimeException("Could not parse Binder subclass $className", e)
        }
    }
}
