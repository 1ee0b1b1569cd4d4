package com.shdhd.xnxje

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView

/**
 * Builds a text for a TextView part by part; [color] colours the part appended last, [create]
 * returns the text and [build] also puts it on the view.
 */
class SpanTextBuilder private constructor(private val view: TextView) {

    private val text = SpannableStringBuilder()
    private var start = 0

    fun append(part: CharSequence) = apply {
        start = text.length
        text.append(part)
    }

    fun color(color: Int) = apply {
        text.setSpan(ForegroundColorSpan(color), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun create(): SpannableStringBuilder = text

    fun build(): CharSequence {
        view.text = text
        return text
    }

    companion object {
        @JvmStatic
        fun with(textView: TextView) = SpanTextBuilder(textView)
    }
}
