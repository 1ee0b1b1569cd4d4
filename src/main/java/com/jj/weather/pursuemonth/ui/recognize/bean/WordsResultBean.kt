package com.jj.weather.pursuemonth.ui.recognize.bean

/** One entry of the general-text OCR answer's words_result list. */
class WordsResultBean
