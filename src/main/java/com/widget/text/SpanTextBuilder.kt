package com.widget.text

import android.text.SpannableStringBuilder
import android.widget.TextView

/** Builds a text piece by piece; [build] puts it on the text view it was made [from]. */
class SpanTextBuilder private constructor(private val view: TextView) {

    private val text = SpannableStringBuilder()

    fun append(part: CharSequence): SpanTextBuilder = apply { text.append(part) }

    fun build(): CharSequence {
        view.text = text
        return text
    }

    companion object {
        @JvmStatic
        fun from(view: TextView) = SpanTextBuilder(view)
    }
}
