/*
 * addReadMoreTo sets a short text as it is, or starts the cut view; from then on showLess and
 * showMore take turns. Each builds its visible part and hands it to withLabel with a click action
 * that calls the other one. Both actions capture the same TextView and the full text, so the class
 * keeps no toggle state, and each click rebuilds the spanned text from scratch.
 */
package tv.melnolia.android.util

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt

/**
 * Shows a long text cut to textLength characters with a coloured "more" label after it; the label
 * (a ClickableSpan) shows the whole text with a "less" label, which cuts it again.
 */
class ReadMoreOption private constructor(
    private val textLength: Int,
    private val moreLabel: String,
    private val lessLabel: String,
    @ColorInt private val moreLabelColor: Int,
    @ColorInt private val lessLabelColor: Int
) {

    fun addReadMoreTo(textView: TextView, text: CharSequence) {
        // A text of exactly textLength characters is still shown whole, with no label; for
        // example, 200 characters with textLength 200.
        if (text.length <= textLength) {
            textView.text = text
            return
        }
        showLess(textView, text)
    }

    private fun showLess(textView: TextView, text: CharSequence) {
        // With textLength 5, "Hello world" becomes "Hello… " and then the more label; the full
        // text stays untouched for showMore.
        val shown = SpannableStringBuilder(text.subSequence(0, textLength)).append("… ")
        textView.setText(withLabel(shown, moreLabel, moreLabelColor) { showMore(textView, text) }, TextView.BufferType.SPANNABLE)
    }

    private fun showMore(textView: TextView, text: CharSequence) {
        val shown = SpannableStringBuilder(text).append(" ")
        textView.setText(withLabel(shown, lessLabel, lessLabelColor) { showLess(textView, text) }, TextView.BufferType.SPANNABLE)
    }

    private fun withLabel(
        shown: SpannableStringBuilder,
        label: String,
        @ColorInt color: Int,
        onClick: () -> Unit
    ): SpannableStringBuilder {
        // The span covers only the appended label, from the old end to the new end;
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of it.
        val start = shown.length
        shown.append(label)
        shown.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()

            // This replaces the default link look, so the label takes its own colour and has no
            // underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = color
                ds.isUnderlineText = false
            }
        }, start, shown.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return shown
    }

    /** The context is taken as callers pass it; every value is set through the builder. */
    class Builder(@Suppress("UNUSED_PARAMETER") context: Context) {
        private var textLength = 0
        private var moreLabel = ""
        private var lessLabel = ""
        private var moreLabelColor = 0
        private var lessLabelColor = 0

        fun textLength(length: Int) = apply { textLength = length }
        fun moreLabel(label: String) = apply { moreLabel = label }
        fun lessLabel(label: String) = apply { lessLabel = label }
        fun moreLabelColor(@ColorInt color: Int) = apply { moreLabelColor = color }
        fun lessLabelColor(@ColorInt color: Int) = apply { lessLabelColor = color }

        /**
         * Values never set keep the defaults above; for example, a length of 0 cuts any non-empty
         * text down to just the ellipsis and the label.
         */
        fun build() = ReadMoreOption(textLength, moreLabel, lessLabel, moreLabelColor, lessLabelColor)
    }
}
