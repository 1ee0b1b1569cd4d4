package com.jj.weather.pursuemonth.ui.recognize.bean

/** The vehicle-certificate recognition answer: each field by its name, or the error message. */
data class CarQualityResponse(var words_result: Map<String, WordsResultBean>? = null, var error_msg: String? = null)
