/*
 * Text view that passes every text set on it through capFirst before display. Null text is shown
 * as an empty string.
 */
package tv.melnolia.common.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import tv.melnolia.common.util.capFirst

class LetterCapTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // Replacing null with "" means the parent setText never receives null from here.
        val finalText = text?.capFirst() ?: ""

        super.setText(finalText, type)
    }
}
