/*
 * Activity base that builds its view model through initVM and registers observers before calling
 * super.initActivity.
 */
package com.jj.weather.pursuemonth.ui.base

import android.os.Bundle
import com.jj.weather.pursuemonth.vm.base.BaseViewModel

abstract class YXBaseVMActivity<VM: BaseViewModel>: YXBaseActivity() {

    lateinit var mViewModel: VM

    override fun initActivity(savedInstanceState: Bundle?) {
        mViewModel = initVM()
        startObserve()
        super.initActivity(savedInstanceState)
    }

    abstract fun startObserve()

    abstract fun initVM(): VM
}
