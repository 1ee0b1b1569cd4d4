/*
 * Fragment base that creates its view model and observers only on first visibility, so reading
 * mViewModel earlier throws.
 */
package com.jj.weather.pursuemonth.ui.base

import com.jj.weather.pursuemonth.vm.base.BaseViewModel

abstract class YXBaseVMFragment<VM: BaseViewModel>: YXBaseFragment() {

    lateinit var mViewModel: VM

    abstract fun startObserve()

    abstract fun initVM(): VM

    override fun onFragmentFirstVisible() {
        mViewModel = initVM()
        startObserve()
        super.onFragmentFirstVisible()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
