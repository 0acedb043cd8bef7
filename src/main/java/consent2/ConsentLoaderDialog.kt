/*
 * Shows a dialog that the user cannot cancel, with an indeterminate progress spinner tinted by a
 * color string the caller passes in.
 */
package consent2

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.widget.ProgressBar
import com.lanrovo.cmp.R

internal class ConsentLoaderDialog(context: Context, private val colorCodeConfig: String) :
    Dialog(context, R.style.ConsentDialog) {

    init {
        // Back presses and outside taps do not close it, so only code can dismiss it.
        setCancelable(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState ?: Bundle.EMPTY)
        setContentView(R.layout.dialog_loader)
        val progressBar = findViewById<ProgressBar>(R.id.progressBar)!!
        // Color.parseColor throws for a string it cannot parse, so a bad colorCodeConfig fails
        // inside onCreate.
        progressBar.indeterminateTintList = (ColorStateList.valueOf(Color.parseColor(colorCodeConfig)));
    }
}
