/*
 * Subclasses supply createBinding, which receives the activity's content root; the result is kept
 * in binding. VM is only a type parameter here.
 */
package com.jj.weather.pursuemonth.ui.schedule

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import com.jj.weather.pursuemonth.ui.base.YXBaseActivity
import common.base.util.ClickGuard

/** A screen whose layout's views are bound into [binding] before initView runs. */
abstract class BaseDatabindActivity<B : Any, VM : ViewModel> : YXBaseActivity() {

    lateinit var binding: B

    abstract fun createBinding(root: View): B

    override fun initActivity(savedInstanceState: Bundle?) {
        // Assigned before super.initActivity, so code run from the base setup finds binding set;
        // reading the lateinit binding earlier throws.
        binding = createBinding(findViewById(android.R.id.content))
        super.initActivity(savedInstanceState)
    }

    /** Binds a click that ignores double taps. */
    fun View.safeClick(listener: ClickGuard.EventClickListener) = ClickGuard.bindClick(this, listener)
}
