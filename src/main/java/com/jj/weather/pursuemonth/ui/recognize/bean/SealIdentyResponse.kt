/*
 * RecognizePage lists each seal's major words first, then each minor item's words, one per line.
 */
package com.jj.weather.pursuemonth.ui.recognize.bean

/** The seal recognition answer: each seal's main text and other lines, or the error message. */
data class SealIdentyResponse(var result: List<Seal>? = null, var error_msg: String? = null) {
    data class Seal(var major: WordsResultBean? = null, var minor: List<WordsResultBean>? = null)
}
