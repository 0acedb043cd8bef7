/*
 * Holds the action sheet to show as observable Compose state. showActionSheet wraps an
 * ActionSheetItem in an ActionSheetHostContent, replacing any sheet already shown, and dismiss
 * clears it. ActionSheetModalHost reads actionSheetState to decide what to draw. Parcelling writes
 * one marker int and recreates an empty state, so an open sheet is not restored.
 */
package com.talviren.design.compose.theming.dialog

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import model.ActionSheetItem
import hostcontent.ActionSheetHostContent

/** State of a ModalHostState scaffold which holds the current [ActionSheetItem] model */
class ActionSheetModalHostState() : Parcelable {
    /**
     * Being backed by mutableStateOf, composables reading this recompose on show or dismiss; null
     * means no sheet.
     */
    var actionSheetState: ActionSheetHostContent? by mutableStateOf(null)
        private set

    /** Used to dismiss the current [ActionSheetItem] */
    fun dismiss() {
        actionSheetState = null
    }

    /** Used to show the provided [ActionSheetItem] */
    fun showActionSheet(actionSheetProperty: ActionSheetItem) {
        actionSheetState = ActionSheetHostContent(actionSheetProperty)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // createFromParcel reads this int back and discards it, so writes and reads must stay
        // paired.
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionSheetModalHostState> = ActionSheetModalHostCreator()
    }

    class ActionSheetModalHostCreator : Parcelable.Creator<ActionSheetModalHostState> {
        override fun createFromParcel(parcel: Parcel): ActionSheetModalHostState {
            parcel.readInt()
            return ActionSheetModalHostState()
        }

        override fun newArray(size: Int): Array<ActionSheetModalHostState?> {
            return arrayOfNulls(size)
        }
    }
}
