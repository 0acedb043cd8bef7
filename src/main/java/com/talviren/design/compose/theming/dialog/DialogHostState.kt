/*
 * Holds the alert dialog to show as observable Compose state. showDialog wraps an
 * AlertDialogModels in a DialogHostContent, replacing any dialog already shown, and dismiss clears
 * it. Parcelling stores one marker int and recreates an empty state, so an open dialog is not
 * restored.
 */
package com.talviren.design.compose.theming.dialog

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.talviren.design.compose.widgets.dialog.AlertDialogModels
import hostcontent.DialogHostContent

/** State of a ModalHostState scaffold which holds the current [AlertDialogModels] model */
public class DialogHostState() : Parcelable {
    /**
     * Being backed by mutableStateOf, readers recompose when a dialog is shown or dismissed; the
     * private setter limits writes to showDialog and dismiss.
     */
    var dialogState: DialogHostContent? by mutableStateOf(null)
        private set

    /** Used to dismiss the current [AlertDialogModels] */
    public fun dismiss() {
        dialogState = null
    }

    /** Used to show the provided [AlertDialogModels] */
    public fun showDialog(dialogProperty: AlertDialogModels) {
        dialogState = DialogHostContent(dialogProperty = dialogProperty)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<DialogHostState> = DialogHostCreator()
    }

    class DialogHostCreator : Parcelable.Creator<DialogHostState> {
        override fun createFromParcel(parcel: Parcel): DialogHostState {
            // Consumes the marker int from writeToParcel.
            parcel.readInt()
            return DialogHostState()
        }

        override fun newArray(size: Int): Array<DialogHostState?> {
            return arrayOfNulls(size)
        }
    }
}
