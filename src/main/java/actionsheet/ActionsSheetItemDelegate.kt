/*
 * Keeps the row logic out of the adapter, which only forwards its calls here. Every row is
 * inflated from the same binding and wired to the one listener given at construction, so the
 * delegate holds no per-row state and each bind must fully reset the row, as the steps below do.
 */
package actionsheet

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talviren.design.actionssheet.ActionsSheetItemProperty
import com.talviren.design.utils.ActionClickListener
import com.talviren.radio.talviren.android.databinding.ActionsSheetActionBinding

/**
 * Creates and binds the rows of an actions sheet: icon and label of a contextual entry (greyed out
 * and not clickable when disabled), label only for close. A tap hands the entry to [listener].
 */
class ActionsSheetItemDelegate(private val listener: ActionClickListener) {

    fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(ActionsSheetActionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    fun onBindViewHolder(holder: ViewHolder, action: ActionsSheetItemProperty.Action) {
        val binding = holder.binding
        binding.label.setText(action.labelResId)
        // Only Contextual actions carry an icon; other actions get a null drawable, which also
        // clears any icon left by a recycled row.
        val contextual = action as? ActionsSheetItemProperty.Action.Contextual
        if (contextual != null) binding.icon.setImageResource(contextual.iconResId) else binding.icon.setImageDrawable(null)
        // Non-contextual actions count as enabled, and a disabled row is drawn at DISABLED_ALPHA
        // opacity.
        val isEnabled = contextual?.isEnabled ?: true
        binding.root.isEnabled = isEnabled
        binding.root.alpha = if (isEnabled) 1f else DISABLED_ALPHA
        // Reassigned on every bind so a recycled row never keeps the previous action.
        binding.root.setOnClickListener { listener.onClick(action) }
    }

    class ViewHolder(val binding: ActionsSheetActionBinding) : RecyclerView.ViewHolder(binding.root)

    private companion object {
        const val DISABLED_ALPHA = 0.38f
    }
}
