/*
 * Shows a non-cancelable dialog that follows a storage migration run by
 * StorageMigrationDialogViewModel. The view model is built from the external-storage flag in the
 * fragment arguments. Its storageMigrationState drives the screen: progress updates the bar and
 * label, a failure replaces this dialog with an error alert, and dismissal or cancellation closes
 * it. The bar's max, its progress and the label text survive recreation and are put back before
 * observation starts.
 */
package com.talviren.radio.talviren.android.screen.settings.dialog

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.talviren.radio.talviren.android.databinding.SettingsDownloadStorageMigrationDialogBinding
import com.talviren.domain.download.DownloadRepository.StorageUpdateListener
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.base.ViewModelFactoryWithParams
import com.talviren.radio.talviren.android.utils.extension.observeData
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import model.StorageMigrationState
import com.talviren.radio.talviren.android.utils.extension.viewBinding
import com.talviren.design.utils.bindText

@AndroidEntryPoint
class StorageMigrationDialogFragment :
    DialogFragment(R.layout.settings_download_storage_migration_dialog) {

    private val binding by viewBinding(SettingsDownloadStorageMigrationDialogBinding::bind)

    @Inject
    lateinit var viewModelFactory: ViewModelFactoryWithParams

    /**
     * Lazy so the arguments and the injected factory exist before first use, which happens through
     * observeData in onViewCreated. The flag read by parseArguments becomes the view model's
     * MigrationOptions.
     */
    private val storageMigrationViewModel: StorageMigrationDialogViewModel by lazy {
        ViewModelProvider(this, viewModelFactory.withParams(parseArguments(arguments)))
            .get(StorageMigrationDialogViewModel::class.java)
    }

    /**
     * Chooses between the external and internal wording of the not-enough-space error. It stays
     * false unless the arguments hold the flag.
     */
    private var isUsingExternalStorage: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments nothing below runs: the dialog stays cancelable, the cancel button has
        // no listener and no state is observed.
        val arguments = arguments ?: return

        isCancelable = false

        isUsingExternalStorage =
            arguments.getBoolean(ARG_IS_USING_EXTERNAL_STORAGE, false)

        binding.settingsDownloadStorageMigrationDialogCancelButton.setOnClickListener(this::onCancelClick)

        if (savedInstanceState != null) {
            // Max is restored before progress because a ProgressBar clamps progress to its current
            // max. For example, a saved max of 200 with progress 150 would show 100 under the
            // default max if progress were set first.
            binding.settingsDownloadStorageMigrationDialogProgressBar.max =
                savedInstanceState.getInt(ARG_STORAGE_MIGRATION_PROGRESS_MAX)
            binding.settingsDownloadStorageMigrationDialogProgressBar.progress =
                savedInstanceState.getInt(ARG_STORAGE_MIGRATION_PROGRESS)
            binding.settingsDownloadStorageMigrationDialogProgressLabel.bindText(
                savedInstanceState.getString(ARG_STORAGE_MIGRATION_LABEL)
            )
        }

        observeData(storageMigrationViewModel.storageMigrationState, ::updateStorageMigrationState)
    }

    /**
     * Closes this dialog first and then shows a separate AlertDialog built on the activity. Only
     * after that does it report the error to the view model.
     */
    private fun showError(error: StorageUpdateListener.Error) {
        dismiss()

        val builder = AlertDialog.Builder(activity)

        // Only NOT_ENOUGH_SPACE_AVAILABLE gets storage-specific text, picked by
        // isUsingExternalStorage; every other error shares one generic title and message.
        when (error) {
            StorageUpdateListener.Error.NOT_ENOUGH_SPACE_AVAILABLE ->
                builder.setTitle(
                    if (isUsingExternalStorage) {
                        R.string.settings_download_storage_migration_error_space_external_dialog_title
                    } else {
                        R.string.settings_download_storage_migration_error_space_internal_dialog_title
                    }
                ).setMessage(
                    if (isUsingExternalStorage) {
                        R.string.settings_download_storage_migration_error_space_external_dialog_message
                    } else {
                        R.string.settings_download_storage_migration_error_space_internal_dialog_message
                    }
                )
            else ->
                builder.setTitle(R.string.settings_download_storage_migration_error_dialog_title)
                    .setMessage(R.string.settings_download_storage_migration_error_dialog_message)
        }
        builder.setPositiveButton(R.string.settings_download_storage_migration_error_dialog_ok) { dialog, _ ->
            dialog.dismiss()
        }
            .show()

        storageMigrationViewModel.onStorageMigrationFailed(error)
    }

    /**
     * Uses the same max-before-progress order as the restore path. The label gets both numbers as
     * strings, so progress 3 of 10 passes "3" and "10" to the message format.
     */
    private fun updateProgress(progress: Int, max: Int) {
        binding.settingsDownloadStorageMigrationDialogProgressBar.max = max
        binding.settingsDownloadStorageMigrationDialogProgressBar.progress = progress
        binding.settingsDownloadStorageMigrationDialogProgressLabel.bindText(
            getString(
                R.string.settings_download_storage_migration_dialog_message,
                progress.toString(),
                max.toString()
            )
        )
    }

    /**
     * Reached on a Cancelled state: it reports onStorageMigrationSucceed to the view model and
     * then closes the dialog.
     */
    private fun cancelMigration() {
        storageMigrationViewModel.onStorageMigrationSucceed()
        dismiss()
    }

    /**
     * Closes the dialog at once, then tells the view model that cancel was pressed; the clicked
     * view is not used.
     */
    private fun onCancelClick(v: View) {
        dialog?.dismiss()
        storageMigrationViewModel.onStorageMigrationCancelClick()
    }

    /**
     * A null args falls back to the current field value, and a bundle without the key yields false
     * from getBoolean.
     */
    private fun parseArguments(args: Bundle?): StorageMigrationDialogViewModel.MigrationOptions =
        StorageMigrationDialogViewModel.MigrationOptions(
            args?.getBoolean(ARG_IS_USING_EXTERNAL_STORAGE) ?: isUsingExternalStorage,
        )

    private fun updateStorageMigrationState(state: StorageMigrationState) {
        when (state) {
            is StorageMigrationState.Failed -> showError(state.error)
            is StorageMigrationState.Progress -> updateProgress(state.progress, state.max)
            is StorageMigrationState.Dismissed -> dismiss()
            is StorageMigrationState.Cancelled -> cancelMigration()
        }
    }

    /**
     * Reads the values back from the views rather than from the view model, so whatever the bar
     * and label show is what onViewCreated restores.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        run {
            outState.putInt(
                ARG_STORAGE_MIGRATION_PROGRESS_MAX,
                binding.settingsDownloadStorageMigrationDialogProgressBar.max
            )
            outState.putInt(
                ARG_STORAGE_MIGRATION_PROGRESS,
                binding.settingsDownloadStorageMigrationDialogProgressBar.progress
            )
            outState.putString(
                ARG_STORAGE_MIGRATION_LABEL,
                binding.settingsDownloadStorageMigrationDialogProgressLabel.text.toString()
            )
        }
        super.onSaveInstanceState(outState)
    }

    companion object {
        private const val ARG_IS_USING_EXTERNAL_STORAGE = "ARG_IS_USING_EXTERNAL_STORAGE"
        private const val ARG_STORAGE_MIGRATION_PROGRESS = "ARG_STORAGE_MIGRATION_PROGRESS"
        private const val ARG_STORAGE_MIGRATION_PROGRESS_MAX =
            "ARG_STORAGE_MIGRATION_PROGRESS_MAX"
        private const val ARG_STORAGE_MIGRATION_LABEL = "ARG_STORAGE_MIGRATION_LABEL"

        /**
         * The only shown way to set the storage flag. The arguments carry it through recreation,
         * both for the view model and for the error wording.
         */
        fun newInstance(isUsingExternalStorage: Boolean): StorageMigrationDialogFragment {
            val fragment = StorageMigrationDialogFragment()
            val bundle = Bundle()
            bundle.putBoolean(ARG_IS_USING_EXTERNAL_STORAGE, isUsingExternalStorage)
            fragment.arguments = bundle
            return fragment
        }
    }
}
