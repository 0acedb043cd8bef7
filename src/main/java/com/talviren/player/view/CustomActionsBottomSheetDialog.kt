/*
 * Shows a bottom sheet that lists custom actions, each with a check box, and reports the one the
 * user picks. The caller assigns title, appearance, customActions and onSelectedAction before
 * showing it, because getTheme, onViewCreated and the click handling read them. When shown, the
 * sheet is forced to its expanded state. onViewCreated styles the title and close button, fills
 * the list through CustomActionListAdapter and wires row clicks. The adapter marks the selected
 * row with the CHECKED_ACTION tag; a click moves that tag to the clicked row, runs
 * onSelectedAction and dismisses the sheet.
 */
package com.talviren.player.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView
import androidx.annotation.StyleRes
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.talviren.player.view.binder.model.CustomActionBottomSheetAppearanceDto
import com.talviren.player.view.binder.model.OptionalAction
import com.talviren.player.view.extension.isSpeedOptionSelected
import com.talviren.player.view.extension.setAppearance

internal class CustomActionsBottomSheetDialog : BottomSheetDialogFragment() {

    // Looked up on each use: the opener shows the same instance again, each time with a new view.
    private val titleTextView: TextView?
        get() = view?.findViewById(R.id.view_custom_action_title_textview)
    private val closeButton: MaterialButton?
        get() = view?.findViewById(R.id.view_custom_action_close_button)
    private val customActionsList: ListView?
        get() = view?.findViewById(R.id.view_custom_actions_list)
    /**
     * All four lateinit properties must be assigned before the view is created; reading an
     * unassigned one throws UninitializedPropertyAccessException.
     */
    lateinit var title: String
    /**
     * Supplies the sheet theme and every style and colour used for the title, close button, rows
     * and dividers.
     */
    lateinit var appearance: CustomActionBottomSheetAppearanceDto
    lateinit var customActions: List<OptionalAction.Custom>
    lateinit var onSelectedAction: (OptionalAction.Custom) -> Unit

    /**
     * The theme can be requested before appearance is assigned, so that case falls back to the
     * default bottom sheet theme instead of throwing.
     */
    override fun getTheme() =
        if (::appearance.isInitialized) appearance.bottomSheetAppearanceRes else super.getTheme()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the title is not set we just dismiss this BottomSheet
        if (!::title.isInitialized) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The design_bottom_sheet container can only be reached once the dialog is shown, so the
        // behavior is changed in the show listener. The cast throws if the container is missing.
        dialog.setOnShowListener { di ->
            val bottomSheet = (di as BottomSheetDialog).findViewById<FrameLayout>(
                com.google.android.material.R.id.design_bottom_sheet
            ) as FrameLayout
            val behavior = BottomSheetBehavior.from(bottomSheet)
            // We set the behavior to always be expanded
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(
        R.layout.view_player_custom_actions_bottom_sheet, container, false
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleTextView?.text = title
        titleTextView?.setAppearance(appearance.bottomSheetTitleAppearanceRes)
        // Resolves the single buttonTextStyle attribute from the close button appearance style.
        // The styleable index read below only matches if it points at position 0 of this array.
        val closeButtonAttrsResId = intArrayOf(R.attr.buttonTextStyle)
        val closeButtonAttrsTypedArray = requireContext().obtainStyledAttributes(
            appearance.closeButtonAppearanceRes, closeButtonAttrsResId
        )
        closeButton?.setAppearance(
            closeButtonAttrsTypedArray.getResourceId(
                R.styleable.CustomActionBottomSheetDialogButton_buttonTextStyle,
                R.style.CustomActionBottomSheetDialog_Appearance_Button_TextStyle
            )
        )
        // The TypedArray is recycled only after its last read; reading it after recycle is not
        // allowed.
        closeButtonAttrsTypedArray.recycle()
        closeButton?.setOnClickListener { dismiss() }
        customActionsList?.adapter =
            CustomActionListAdapter(layoutInflater, appearance.actionAppearanceRes, customActions)
        // Before the new row is checked, the row that currently carries the CHECKED_ACTION tag is
        // looked up. findViewWithTag only searches rows that are laid out, and it returns the
        // first match.
        customActionsList?.setOnItemClickListener { _, itemView, position, _ ->
            val checkedView = customActionsList?.findViewWithTag<View>(CHECKED_ACTION)
            onSelectedAction(checkedView, itemView, customActions[position])
            dismiss()
        }
        // dividerHeight is set after divider because assigning a divider resets the height to the
        // drawable's intrinsic height.
        customActionsList?.divider = ColorDrawable(appearance.actionDividerColor)
        customActionsList?.dividerHeight = resources.getDimensionPixelSize(
            R.dimen.view_bottom_sheet_dialog_divider_size
        )
    }

    /**
     * The row check marks are updated before the callback runs, so the list shows the new choice
     * even if the callback fails.
     */
    private fun onSelectedAction(
        checkedView: View?,
        itemView: View,
        action: OptionalAction.Custom
    ) {
        checkedView?.uncheck()
        itemView.check()
        // The explicit invoke calls the lambda property of the same name, not this three-argument
        // function.
        onSelectedAction.invoke(action)
    }

    /**
     * The tag written here is what the click handler searches for, so the check box state and the
     * tag must change together.
     */
    private fun View.check() {
        val checkedTextView = findViewById<CheckBox>(R.id.custom_action_checkbox)
        checkedTextView?.isChecked = true
        tag = CHECKED_ACTION
    }

    private fun View.uncheck() {
        val checkedTextView = findViewById<CheckBox>(R.id.custom_action_checkbox)
        checkedTextView?.isChecked = false
        tag = UNCHECK_ACTION
    }

    private fun <T : View> BottomSheetDialog.bind(
        id: Int
    ): Lazy<T?> = lazy(LazyThreadSafetyMode.NONE) { findViewById<T>(id) }

    /**
     * Binds each custom action to a row with a label and a check box. Item ids are the row
     * positions.
     */
    private class CustomActionListAdapter(
        private val layoutInflater: LayoutInflater,
        @StyleRes private val customActionAppearanceRes: Int,
        private val customActions: List<OptionalAction.Custom>
    ) : BaseAdapter() {

        override fun isEnabled(position: Int) = true

        override fun areAllItemsEnabled() = true

        override fun isEmpty() = customActions.isEmpty()

        override fun getCount() = customActions.size

        override fun getItem(position: Int): Any = customActions[position]

        override fun getItemId(position: Int) = position.toLong()

        /**
         * Stable ids hold only while customActions is not changed, since ids are positions.
         */
        override fun hasStableIds() = true

        @SuppressLint("ResourceType")
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            // A recycled convertView is reused, so every field below is set again for each
            // position; otherwise a row would keep the previous action's label, check state or
            // tag.
            val view = convertView ?: layoutInflater.inflate(
                R.layout.item_view_speed_checkedtextview,
                parent,
                false
            )
            val labelView = view.findViewById<TextView>(R.id.custom_action_label)
            val checkBox = view.findViewById<CheckBox>(R.id.custom_action_checkbox)
            // The attributes read from the action appearance style. The
            // CustomActionsCheckedTextView styleable indexes used below only line up if that
            // styleable lists these attributes in the same order.
            val checkedAttrsArray = intArrayOf(
                android.R.attr.checkMark,
                android.R.attr.checkMarkTint,
                R.attr.checkedTextStyle
            )
            val typedArray = view.context.obtainStyledAttributes(
                customActionAppearanceRes,
                checkedAttrsArray
            )
            labelView?.text = customActions[position].label
            checkBox?.isChecked = customActions[position].isSpeedOptionSelected
            // The tag follows the action's isSpeedOptionSelected value, so after a rebind the
            // checked row matches the data, not the last click.
            view.tag = if (customActions[position].isSpeedOptionSelected) {
                CHECKED_ACTION
            } else {
                UNCHECK_ACTION
            }
            labelView?.setAppearance(
                typedArray.getResourceId(
                    R.styleable.CustomActionsCheckedTextView_checkedTextStyle,
                    R.style.CustomActionBottomSheetDialog_Appearance_CheckedTextView_TextStyle
                )
            )
            // getDrawable returns null when the style defines no checkMark, which leaves the check
            // box without a button drawable.
            checkBox?.buttonDrawable =
                typedArray.getDrawable(R.styleable.CustomActionsCheckedTextView_android_checkMark)
            checkBox?.buttonTintList =
                typedArray.getColorStateList(R.styleable.CustomActionsCheckedTextView_android_checkMarkTint)
            typedArray.recycle()
            return view
        }
    }

    /**
     * CHECKED_ACTION marks the selected row, and UNCHECK_ACTION marks every other row. The click
     * handler searches only for CHECKED_ACTION.
     */
    companion object {
        const val UNCHECK_ACTION = ""
        const val CHECKED_ACTION = "checked"
    }
}
