/*
 * Inflates the error footer through create, then binds a message and a retry callback to it. Each
 * bind replaces the button's click listener, so a reused row retries with the callback it was
 * given most recently.
 */
package loadstate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talviren.radio.talviren.android.R

/**
 * Footer row shown when the next page of a paged list failed: the error message and a retry
 * button.
 */
class LoadStateErrorViewHolder private constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * The !! makes a view id missing from the layout fail when the holder is created rather than
     * at bind time.
     */
    private val messageTextView: TextView = itemView.findViewById(R.id.item_load_state_error_message_textview)!!
    private val retryButton: Button = itemView.findViewById(R.id.item_load_state_error_retry_button)!!

    fun bind(message: String, retry: () -> Unit) {
        messageTextView.text = message
        retryButton.setOnClickListener { retry() }
    }

    companion object {
        fun create(parent: ViewGroup) = LoadStateErrorViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_load_state_error, parent, false),
        )
    }
}
