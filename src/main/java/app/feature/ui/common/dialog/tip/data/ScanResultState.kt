/*
 * Top-level properties that hold the latest scan result's fields; every reader and writer in the
 * process shares the same values.
 */
package app.feature.ui.common.dialog.tip.data

import com.jj.weather.pursuemonth.ui.recognize.bean.WordsResultBean

/**
 * Process-wide mutable state, null until some caller assigns it.
 */
var scanWordsResult : List<WordsResultBean>? = null

var scanWordsResultNum : Int = 0

var scanLogId : Long = 0L

var scanDirection : Int = 0
