package com.jj.weather.pursuemonth.ui.recognize.bean

/** One recognized text item of an OCR answer. */
data class WordsResultBean(var words: String? = null)
