package com.shdhd.xnxje

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView

/** Builds a text for a TextView part by part; [color] colours the part appended last. */
class SpanTextBuilder private constructor() {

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

    companion object {
        fun with(textView: TextView) = SpanTextBuilder()
    }
}
