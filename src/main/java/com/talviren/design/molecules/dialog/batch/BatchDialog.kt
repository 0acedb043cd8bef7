/*
 * Fills the batch dialog layout from a BatchDialogProperty with an optional icon, a title, a
 * description and up to two buttons, each shown only when its button property is given.
 */
package com.talviren.design.molecules.dialog.batch

import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.talviren.design.atoms.button.RfButton
import com.talviren.design.molecules.dialog.BaseDialogFragment
import com.talviren.design.databinding.BatchDialogBinding

abstract class BatchDialog : BaseDialogFragment<BatchDialogBinding>() {
    /**
     * Reads binding, so it must run after onCreateDialog has inflated the layout and before
     * onDestroy.
     */
    fun bind(
        batchDialogProperty: BatchDialogProperty,
    ) {
        bindIcon(batchDialogProperty.icon)
        binding.titleTextView.text = batchDialogProperty.title
        binding.messageTextView.text = batchDialogProperty.description
        binding.batchDialogPrimaryButton.bindButton(batchDialogProperty.positiveButton)
        binding.batchDialogSecondaryButton.bindButton(batchDialogProperty.negativeButton)
    }

    override fun inflateBinding(inflater: LayoutInflater): BatchDialogBinding {
        return BatchDialogBinding.inflate(inflater)
    }

    private fun bindIcon(icon: BatchDialogProperty.Icon?) {
        when (icon) {
            is BatchDialogProperty.Icon.DrawableIcon -> binding.iconImageView.setImageResource(icon.resource)
            // With no icon, the image view keeps whatever image the layout set.
            null -> Unit
        }
    }

    private fun RfButton.bindButton(buttonProperty: BatchDialogProperty.Button?) {
        // A null property hides the button; otherwise the button is shown and a click only calls
        // onAction, so closing the dialog is up to that callback.
        isVisible = buttonProperty != null
        if (buttonProperty != null) {
            text = buttonProperty.text
            setOnClickListener {
                buttonProperty.onAction()
            }
        }
    }
}
