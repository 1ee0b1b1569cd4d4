/*
 * RecognizePage shows result.landmark and counts a null landmark as a failure.
 */
package com.jj.weather.pursuemonth.ui.recognize.bean

/** The landmark recognition answer, or the error message. */
data class LocationIdentyResponse(var result: Landmark? = null, var error_msg: String? = null) {
    data class Landmark(var landmark: String? = null)
}
