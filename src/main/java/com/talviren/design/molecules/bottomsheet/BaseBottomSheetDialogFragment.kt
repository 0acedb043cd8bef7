/*
 * Shows a Material bottom sheet dialog whose sheet skips the collapsed state and, when
 * expandOnShow is set, opens fully expanded. onCreateDialog registers a show listener that applies
 * this each time the dialog appears. Subclasses can call configureBottomSheet to apply expansion
 * again with a peek height of 0 once the dialog exists. Both paths find the sheet container by the
 * Material library's design_bottom_sheet id.
 */
package com.talviren.design.molecules.bottomsheet

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base ready-to-use BottomSheetDialogFragment using [BottomSheetDialog].
 *
 * @param expandOnShow whether to force the bottom sheet to be expanded onShow.
 */
abstract class BaseBottomSheetDialogFragment(private val expandOnShow: Boolean) : BottomSheetDialogFragment() {

    private fun findBottomSheet(dialog: BottomSheetDialog): FrameLayout? {
        // Returns null when the view is missing or is not a FrameLayout, and callers then skip
        // their changes.
        return dialog.findViewById<View>(R.id.design_bottom_sheet) as? FrameLayout
    }

    private fun onDialogShow(di: DialogInterface) {
        findBottomSheet(di as BottomSheetDialog)?.let { bottomSheet ->
            BottomSheetBehavior.from(bottomSheet).skipCollapsed = true
            if (expandOnShow) {
                BottomSheetBehavior.from(bottomSheet).state = STATE_EXPANDED
            }
        }
    }

    protected fun configureBottomSheet() {
        // Does nothing unless expandOnShow is set, the dialog has already been created as a
        // BottomSheetDialog and its sheet is found.
        if (expandOnShow) {
            (dialog as? BottomSheetDialog)?.let { dialog ->
                findBottomSheet(dialog)?.let { bottomSheet ->
                    val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
                    bottomSheetBehavior.skipCollapsed = true
                    bottomSheetBehavior.state = STATE_EXPANDED
                    bottomSheetBehavior.peekHeight = 0
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).apply {
            setOnShowListener(::onDialogShow)
        }
    }
}
