/*
 * onResume and onHiddenChanged both feed checkFirstVisible, because a fragment becomes visible
 * either by resuming or by being shown after a hide.
 */
package com.jj.weather.pursuemonth.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Base tab/page: inflates [getLayoutResId], runs [initView] and [initData] once the view exists,
 * and [onFragmentFirstVisible] the first time the fragment is resumed while shown.
 */
abstract class YXBaseFragment : Fragment() {

    /**
     * Held per instance, so a recreated fragment runs onFragmentFirstVisible again.
     */
    private var firstVisible = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutResId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    override fun onResume() {
        super.onResume()
        checkFirstVisible()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        checkFirstVisible()
    }

    private fun checkFirstVisible() {
        // Both conditions are needed: a fragment resumed while hidden waits until it is shown, and
        // one shown while not resumed waits for onResume.
        if (firstVisible && isResumed && !isHidden) {
            firstVisible = false
            onFragmentFirstVisible()
        }
    }

    open fun onFragmentFirstVisible() {}

    abstract fun getLayoutResId(): Int

    abstract fun initView()

    abstract fun initData()
}
