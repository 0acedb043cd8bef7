/*
 * Shows a dialog where the user picks internal or external storage for downloads, with the
 * available and total size of each. onViewCreated reads the arguments written by newInstance and
 * uses them to label the radio buttons, choose the first check and the warning, and decide whether
 * the external option is shown. The storage in use is kept in usingExternalStorage, and the
 * radio-group listener compares each new selection against it to enable confirmation. Confirming
 * opens StorageMigrationDialogFragment with the checked target and then dismisses this dialog.
 */
package com.talviren.radio.talviren.android.screen.settings.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.talviren.design.molecules.dialog.BaseDialogFragment
import com.talviren.domain.utils.extension.formatFileSize
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.databinding.DialogStorageSelectionBinding
import java.util.concurrent.atomic.AtomicBoolean
import com.talviren.util.ErrorLogger

class StorageSelectionDialogFragment :
    BaseDialogFragment<DialogStorageSelectionBinding>() {

    /**
     * Set once from the arguments; onStorageTypeChanged reads it on every selection change.
     */
    private val usingExternalStorage = AtomicBoolean(false)
    /**
     * Lazy because the fragment's resources can only be reached once it is attached; the unit
     * names are passed to formatFileSize.
     */
    private val fileSizeUnits by lazy {
        resources.getStringArray(R.array.file_size_units)
    }

    override fun inflateBinding(inflater: LayoutInflater) = DialogStorageSelectionBinding.inflate(inflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments the method returns here, so the radio labels and the group, cancel and
        // confirm listeners are never set.
        val args = arguments ?: return
        usingExternalStorage.set(
            args.getBoolean(ARG_TOTAL_IS_USING_EXTERNAL_STORAGE, false),
        )
        val isExternalAvailable = args.getBoolean(ARG_TOTAL_IS_EXTERNAL_STORAGE_AVAILABLE, false)
        // A missing size is read as 0.
        val totalInternal = args.getLong(ARG_TOTAL_INTERNAL_STORAGE_LONG, 0L)
        val availableInternal = args.getLong(ARG_AVAILABLE_INTERNAL_STORAGE_LONG, 0L)
        val totalExternal = args.getLong(ARG_TOTAL_EXTERNAL_STORAGE_LONG, 0L)
        val availableExternal = args.getLong(ARG_AVAILABLE_EXTERNAL_STORAGE_LONG, 0L)
        // Both entry strings take the available size first and the total size second.
        binding.internalStorageRadio.text = createEntryText(
            internalEntry = getString(
                R.string.settings_download_storage_selection_internal_dialog_entry,
                availableInternal.formatFileSize(fileSizeUnits),
                totalInternal.formatFileSize(fileSizeUnits),
            ),
        )
        binding.externalStorageRadio.text = createEntryText(
            internalEntry = getString(
                R.string.settings_download_storage_selection_external_dialog_entry,
                availableExternal.formatFileSize(fileSizeUnits),
                totalExternal.formatFileSize(fileSizeUnits),
            ),
        )

        // There are three cases. If external storage is unavailable but in use, external stays
        // checked and its sizes are replaced with error text. If external storage is available,
        // the storage in use is checked and a warning is shown about switching to the other.
        // Otherwise the external option is hidden and internal is checked.
        when {
            !isExternalAvailable && usingExternalStorage.get() -> {
                binding.externalStorageRadio.isVisible = true
                binding.externalStorageRadio.text = createErrorText(
                    getString(
                        R.string.settings_download_storage_selection_external_dialog_entry_error,
                    ),
                )
                // The listener is only attached further down, so these initial checks do not call
                // onStorageTypeChanged.
                binding.internalStorageRadio.isChecked = false
                binding.externalStorageRadio.isChecked = true
            }
            isExternalAvailable -> {
                binding.externalStorageRadio.isVisible = true
                if (usingExternalStorage.get()) {
                    binding.warningText.text =
                        getString(R.string.settings_download_storage_selection_internal_dialog_warning)
                    binding.internalStorageRadio.isChecked = false
                    binding.externalStorageRadio.isChecked = true
                } else {
                    binding.warningText.text =
                        getString(R.string.settings_download_storage_selection_external_dialog_warning)
                    binding.internalStorageRadio.isChecked = true
                    binding.externalStorageRadio.isChecked = false
                }
            }
            else -> {
                binding.externalStorageRadio.isVisible = false
                binding.internalStorageRadio.isChecked = true
            }
        }

        binding.storageGroup.setOnCheckedChangeListener(::onStorageTypeChanged)
        binding.cancelButton.setOnClickListener(::onCancelClick)
        binding.confirmButton.setOnClickListener(::onConfirmClick)
    }

    // Confirming is only possible when the selected storage differs from the one in use.
    private fun onStorageTypeChanged(group: RadioGroup, checkedId: Int) {
        val externalStorageSelected = checkedId == binding.externalStorageRadio.id
        val internalStorageSelected = checkedId == binding.internalStorageRadio.id
        // For example, with external in use and internal checked, the first term is true, so
        // confirm is enabled and the warning shows; checking external again makes both terms
        // false.
        val storageValidated = (usingExternalStorage.get() && internalStorageSelected) ||
            (!usingExternalStorage.get() && externalStorageSelected)
        binding.confirmButton.isEnabled = storageValidated
        // isInvisible hides the warning but keeps its space in the layout.
        binding.warningText.isInvisible = !storageValidated
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        showMigrationDialog()
    }

    /**
     * Adds a red foreground span over the same range that createEntryText shrinks and greys, which
     * is the first newline through the end.
     */
    private fun createErrorText(internalEntry: String): Spannable {
        val spannable = createEntryText(internalEntry)
        val start = spannable.indexOf("\n")
        val errorColor = Color.RED
        spannable.setSpan(
            ForegroundColorSpan(errorColor),
            start,
            spannable.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE,
        )
        return spannable
    }

    private fun createEntryText(internalEntry: String): Spannable {
        val spannable = SpannableStringBuilder(internalEntry)
        // The entry must contain a newline, because indexOf returns -1 otherwise and setSpan
        // rejects a negative start. For "Internal\n3 GB / 16 GB" the spans cover index 8 to the
        // end, so the size line is shown at 80% in gray.
        val start = spannable.indexOf("\n")
        spannable.setSpan(
            RelativeSizeSpan(0.8f),
            start,
            spannable.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE,
        )
        spannable.setSpan(
            ForegroundColorSpan(Color.GRAY),
            start,
            spannable.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE,
        )
        return spannable
    }

    private fun showMigrationDialog() {
        try {
            // Passes true when external storage is checked, meaning the migration target is
            // external.
            StorageMigrationDialogFragment.newInstance(
                binding.externalStorageRadio.isChecked,
            ).show(parentFragmentManager, null)
        } catch (exception: IllegalStateException) {
            // parentFragmentManager throws IllegalStateException when the fragment has no manager;
            // the error is logged and the method goes on to dismiss.
            ErrorLogger.log(
                "${StorageSelectionDialogFragment::class.java.simpleName} is not associated with a fragment manager.",
                exception,
            )
        }
        // Runs whether or not the migration dialog could be shown.
        dismiss()
    }

    companion object {

        private const val ARG_TOTAL_IS_EXTERNAL_STORAGE_AVAILABLE = "ARG_TOTAL_IS_EXTERNAL_STORAGE_AVAILABLE"
        private const val ARG_TOTAL_IS_USING_EXTERNAL_STORAGE = "ARG_TOTAL_IS_USING_EXTERNAL_STORAGE"
        private const val ARG_TOTAL_INTERNAL_STORAGE_LONG = "ARG_TOTAL_INTERNAL_STORAGE_LONG"
        private const val ARG_AVAILABLE_INTERNAL_STORAGE_LONG = "ARG_AVAILABLE_INTERNAL_STORAGE_LONG"
        private const val ARG_TOTAL_EXTERNAL_STORAGE_LONG = "ARG_TOTAL_EXTERNAL_STORAGE_LONG"
        private const val ARG_AVAILABLE_EXTERNAL_STORAGE_LONG = "ARG_AVAILABLE_EXTERNAL_STORAGE_LONG"

        fun newInstance(
            isExternalStorageAvailable: Boolean,
            isUsingExternalStorage: Boolean,
            totalInternalStorage: Long,
            availableInternalStorage: Long,
            totalExternalStorage: Long,
            availableExternalStorage: Long,
        ): StorageSelectionDialogFragment {
            return StorageSelectionDialogFragment()
                .apply {
                    // The values are stored as fragment arguments, which onViewCreated reads back
                    // using the same keys.
                    arguments = Bundle().apply {
                        putBoolean(ARG_TOTAL_IS_EXTERNAL_STORAGE_AVAILABLE, isExternalStorageAvailable)
                        putBoolean(ARG_TOTAL_IS_USING_EXTERNAL_STORAGE, isUsingExternalStorage)
                        putLong(ARG_TOTAL_INTERNAL_STORAGE_LONG, totalInternalStorage)
                        putLong(ARG_AVAILABLE_INTERNAL_STORAGE_LONG, availableInternalStorage)
                        putLong(ARG_TOTAL_EXTERNAL_STORAGE_LONG, totalExternalStorage)
                        putLong(ARG_AVAILABLE_EXTERNAL_STORAGE_LONG, availableExternalStorage)
                    }
                }
        }
    }
}
