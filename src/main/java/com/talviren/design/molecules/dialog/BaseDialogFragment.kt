/*
 * Builds a dialog fragment whose content is a view binding inflated by the subclass and hosted in
 * a Material alert dialog created with the fragment's theme. The binding is created in
 * onCreateDialog, and onCreateView hands back the same root. As a result, binding is usable only
 * from then until onDestroy clears it, and any access outside that window throws.
 */
package com.talviren.design.molecules.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder

abstract class BaseDialogFragment<BINDING : ViewBinding> : DialogFragment() {

    private var rootView: View? = null
    private var _binding: BINDING? = null

    protected val binding
        get() = _binding!!

    abstract fun inflateBinding(inflater: LayoutInflater): BINDING

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = LayoutInflater.from(context)
        _binding = inflateBinding(inflater)
        rootView = _binding?.root
        // We create our dialog with the fragment's theme and set the dialog's view
        return MaterialAlertDialogBuilder(requireContext(), theme)
            .setView(rootView)
            .create()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Returns the root that is already placed in the dialog instead of inflating a second
        // copy.
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
        rootView = null
    }
}
