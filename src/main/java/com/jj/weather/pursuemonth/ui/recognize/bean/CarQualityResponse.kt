package com.jj.weather.pursuemonth.ui.recognize.bean

/** The vehicle-certificate recognition answer. */
class CarQualityResponse
