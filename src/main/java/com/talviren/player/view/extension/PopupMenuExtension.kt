/*
 * Makes a PopupMenu show item icons by finding its private popup helper through reflection and
 * calling that helper's setForceShowIcon(true). Any reflection failure is caught and logged as a
 * warning, and the menu keeps its default icon behaviour.
 */
package com.talviren.player.view.extension

import android.util.Log
import androidx.annotation.RestrictTo
import androidx.appcompat.widget.PopupMenu

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
fun PopupMenu.forceShowIcon() {
    try {
        val fields = this::class.java.declaredFields
        // declaredFields lists only fields declared on the runtime class itself, not inherited
        // ones, and the loop stops at the first field named mPopup.
        for (field in fields) {
            if ("mPopup" == field.name) {
                field.isAccessible = true
                val menuPopupHelper = field[this]
                val classPopupHelper = Class.forName(menuPopupHelper.javaClass.name)
                val forceShowIcon = classPopupHelper.getMethod("setForceShowIcon", Boolean::class.java)
                forceShowIcon.invoke(menuPopupHelper, true)
                break
            }
        }
    } catch (e: Exception) {
        Log.w(this::class.java.simpleName, "Error: setForceShowIcon is not available!")
    }
}
