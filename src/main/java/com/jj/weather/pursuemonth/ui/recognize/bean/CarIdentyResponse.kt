package com.jj.weather.pursuemonth.ui.recognize.bean

/** The car recognition answer: candidate models, or the error message. */
data class CarIdentyResponse(var result: List<Car>? = null, var error_msg: String? = null) {
    /** A candidate model with its confidence (0..1). */
    data class Car(var name: String? = null, var score: Double = 0.0)
}
