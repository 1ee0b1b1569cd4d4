package com.jj.weather.pursuemonth.view.loadpage

/** What a loading page shows. */
enum class LoadPageStatus { Loading, Fail, Empty, NoNet }
