package com.jj.weather.pursuemonth.vm.base

import androidx.lifecycle.ViewModel

/** Base of the screens' view models (built by Koin). */
open class BaseViewModel : ViewModel()
