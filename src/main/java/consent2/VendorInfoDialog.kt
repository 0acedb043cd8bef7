/*
 * Shows an information dialog with a title and message from the caller and one OK button that
 * dismisses it. onCreate sets the layout first and then binds the title, the message and the
 * button. The button label comes from a cached configuration value and falls back to a string
 * resource. Its colors come from CmpHelper.getHexColor, with the CmpConfig values given as
 * defaults.
 */
package consent2

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import com.lanrovo.cmp.R
import config.CmpConfig
import app.consent.ConsentCache
import cmp.util.CmpHelper

class VendorInfoDialog(context: Context, private val mTitle: String, private val mMessage: String) :
    Dialog(context, R.style.ConsentDialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState ?: Bundle.EMPTY)
        setContentView(R.layout.dialog_info)

        // These steps must run after setContentView, because each one uses findViewById with !!
        // and throws if the view is missing.
        bindTitle()
        bindMessage()
        bindOkButton()
    }

    private fun bindOkButton() {
        val positive = findViewById<TextView>(R.id.info_ok)!!
        // The cast throws if getInstance returns null, if the key is absent or if the value is not
        // a String, and any such exception falls back to the bundled label.
        try {
            positive.setText(
                ConsentCache
                    .getInstance(context)
                    ?.getConfigurationValue("InfoOkButtonTitle") as String
            )
        } catch (e: Exception) {
            positive.setText(context.getString(R.string.dialog_positive_ok))
        }
        positive.setOnClickListener { dismiss() }

        // Unlike the label, nothing catches a malformed color string here, so parseColor failing
        // ends onCreate.
        positive.setBackgroundColor(
            Color.parseColor(
                CmpHelper.getHexColor(
                    context, true, "buttonsBackgroundColor", CmpConfig
                        .buttonsBackgroundColor
                )
            )
        )
        positive.setTextColor(
            Color.parseColor(
                CmpHelper.getHexColor(
                    context, true, "buttonsTextColor", CmpConfig
                        .buttonsTextColor
                )
            )
        )
    }

    private fun bindMessage() {
        val message = findViewById<TextView>(R.id.info_message)!!
        message.text = mMessage
    }

    private fun bindTitle() {
        val title = findViewById<TextView>(R.id.info_title)!!
        title.text = mTitle
    }
}
