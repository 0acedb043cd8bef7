/*
 * Shows a full-screen, transparent dialog that places the onboarding button and tooltip over the
 * host activity's favourite button. showOnboarding stores the listener and offset, then shows the
 * dialog. onCreateDialog wires background taps to a plain dismiss and the onboarding button to
 * completion followed by dismiss. onDismiss runs on both paths, so a completion reports completed
 * and then dismissed.
 */
package com.talviren.radio.talviren.android.screen.show.onboarding

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.talviren.design.button.RfButton
import com.talviren.radio.talviren.android.R

class ShowOnboardingDialogFragment : DialogFragment() {

    interface OnboardingListener {

        fun onOnboardingDismissed()

        fun onOnboardingCompleted()
    }

    private var listener: OnboardingListener? = null
    /**
     * Subtracted from the star button's y position. It stays zero unless showOnboarding set it.
     */
    private var verticalOffset = 0

    /**
     * Completion is reported first because onDismiss clears the listener, and after that the
     * callback could find it null.
     */
    private fun completeAndDismiss() {
        listener?.onOnboardingCompleted()
        dismiss()
    }

    // Moves the onboarding button and tooltip over the favourite button of the host activity
    private fun positionTooltip(dialog: Dialog) {
        // If either view is not found, the method returns early and leaves the layout
        // unpositioned.
        val layout =
            dialog.findViewById<ConstraintLayout>(R.id.show_favourite_onboarding_layout) ?: return
        val starButton =
            activity?.findViewById<RfButton>(R.id.show_info_add_favourite_button) ?: return

        // The star's x and y are used directly as translations. For example, star y 400 with
        // offset 100 gives a translation of 300.
        val newX = starButton.x
        val newY = starButton.y - verticalOffset

        // Cloning the layout's current constraints means that applying the set changes only these
        // translations.
        val constraintSet = ConstraintSet()
        constraintSet.clone(layout)
        constraintSet.setTranslation(
            R.id.show_favourite_onboarding_button, newX, newY
        )
        constraintSet.setTranslationX(
            R.id.show_favourite_onboarding_tooltip_view, newX
        )
        constraintSet.setTranslationY(
            R.id.show_favourite_onboarding_tooltip_view, newY
        )
        constraintSet.applyTo(layout)
    }

    /**
     * Call this instead of show so the listener and offset are set before onCreateDialog runs.
     */
    fun showOnboarding(
        listener: OnboardingListener,
        manager: FragmentManager,
        tag: String,
        verticalOffset: Int
    ) {
        this.listener = listener
        this.verticalOffset = verticalOffset
        show(manager, tag)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws if the fragment is not attached to an activity.
        val parentActivity = activity ?: throw IllegalStateException("Activity cannot be null")
        val dialog = Dialog(parentActivity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.fragment_show_favourite_onboarding)

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(MATCH_PARENT, MATCH_PARENT)

        // Retaining the instance keeps the listener and offset fields across configuration
        // changes.
        retainInstance = true

        // The layout must contain these ids; otherwise the !! throws. A background tap dismisses
        // without reporting completion.
        val backgroundView: View = dialog.findViewById<View>(R.id.show_favourite_onboarding_bg)!!
        backgroundView.setOnClickListener {
            dismiss()
        }

        dialog.findViewById<RfButton>(R.id.show_favourite_onboarding_button)!!.apply {
            setOnClickListener {
                completeAndDismiss()
            }
        }

        // Positioning runs once, when the dialog is created, and before it is shown.
        positionTooltip(dialog)
        dialog.show()
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Fires on every dismissal. Clearing the listener afterwards stops repeat callbacks and
        // drops the reference to it.
        listener?.onOnboardingDismissed()
        listener = null
    }

    companion object
}
