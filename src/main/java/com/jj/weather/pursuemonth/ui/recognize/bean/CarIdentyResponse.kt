package com.jj.weather.pursuemonth.ui.recognize.bean

/** The car recognition answer. */
class CarIdentyResponse
