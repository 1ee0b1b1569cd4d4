/*
 * Holds one text-recognition result: the log id, the word count, the orientation and the
 * recognised word entries.
 */
package app.feature.ui.common.dialog.tip.data

import com.jj.weather.pursuemonth.ui.recognize.bean.WordsResultBean

/**
 * Every parameter has a default, so the JVM class also gets a no-argument constructor.
 */
data class ScanResultBean(
    var logId: Long = 0L,
    var wordsResultNum: Int = 0,
    var direction: Int = 0,
    var wordsResult: List<WordsResultBean>? = null,
) {
    override fun toString(): String {
        // Output is labelled SupScanBean with snake_case field names, not this class's own names.
        return "SupScanBean(log_id=$logId, words_result_num=$wordsResultNum, direction=$direction, words_result=$wordsResult)"
    }
}
