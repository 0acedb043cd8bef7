package com.talviren.design.molecules.dialog.batch

import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.talviren.design.atoms.button.RfButton
import com.talviren.design.molecules.dialog.BaseDialogFragment
import databinding.BatchDialogBinding

abstract class BatchDialog : BaseDialogFragment<BatchDialogBinding>() {
    /**
     * Uses binding, so it must be called after onCreateDialog and before onDestroy.
     */
    fun bind(
        batchDialogProperty: BatchDialogProperty,
    ) {
        bindIcon(batchDialogProperty.icon)
        binding.titleTextView.text = batchDialogProperty.title
        binding.messageTextView.text = batchDialogProperty.message
        binding.batchDialogPrimaryButton.bindButton(batchDialogProperty.primaryButton)
        binding.batchDialogSecondaryButton.bindButton(batchDialogProperty.secondaryButton)
    }

    override fun inflateBinding(inflater: LayoutInflater): BatchDialogBinding {
        return BatchDialogBinding.inflate(inflater)
    }

    private fun bindIcon(icon: BatchDialogProperty.Icon?) {
        // A null icon leaves the image view unchanged.
        when (icon) {
            is BatchDialogProperty.Icon.Resource -> binding.iconImageView.setImageResource(icon.resource)
        }
    }

    private fun RfButton.bindButton(buttonProperty: BatchDialogProperty.Button?) {
        // A null button is hidden, and its text and listener are not touched.
        isVisible = buttonProperty != null
        if (buttonProperty != null) {
            text = buttonProperty.text
            setOnClickListener { view ->
                buttonProperty.onClick(view)
            }
        }
    }
}
