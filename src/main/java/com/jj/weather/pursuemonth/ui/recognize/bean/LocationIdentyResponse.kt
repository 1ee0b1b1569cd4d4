package com.jj.weather.pursuemonth.ui.recognize.bean

/** The landmark recognition answer. */
class LocationIdentyResponse
