/*
 * Fixes the start-up order: the layout is set before initView so that its views can be found, and
 * initData runs after the views are wired; subclasses may override initActivity to change that
 * order.
 */
package com.jj.weather.pursuemonth.ui.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Base screen: sets the layout of [getLayoutId], then [initActivity] runs [initView] and [initData].
 */
abstract class YXBaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initActivity(savedInstanceState)
    }

    open fun initActivity(savedInstanceState: Bundle?) {
        initView(savedInstanceState)
        initData()
    }

    abstract fun getLayoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initData()
}
