package com.jj.weather.pursuemonth.ui.recognize

/** The photos of one recognition: their image files, one page each, and the text recognized. */
class Photos(var pages: MutableList<String>? = mutableListOf(), var text: String? = null)
