package com.galrelix.schedule

import com.jj.weather.pursuemonth.vm.base.BaseViewModel

/** View model of the first-launch location screen (it holds no state). */
class FirstLocationViewModel : BaseViewModel()
