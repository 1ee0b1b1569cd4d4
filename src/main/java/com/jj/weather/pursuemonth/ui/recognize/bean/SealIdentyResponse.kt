package com.jj.weather.pursuemonth.ui.recognize.bean

/** The seal recognition answer. */
class SealIdentyResponse
