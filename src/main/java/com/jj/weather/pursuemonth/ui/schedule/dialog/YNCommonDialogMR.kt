/*
 * Gives fixed answers to the configuration hooks of MRBaseDialogFragment: centered gravity, width
 * scale 1, no title, no animations and not cancelable. Subclasses such as
 * SelectorRepeatTimeDialogMR override getLayoutId and viewCreated to supply their content.
 */
package com.jj.weather.pursuemonth.ui.schedule.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View

open class YNCommonDialogMR : MRBaseDialogFragment() {
    override fun getLayoutId(): Int {
        // Returns 0, so a subclass must override this to supply a real layout.
        return 0
    }

    override fun viewCreated(view: View?, savedInstanceState: Bundle?) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getX(): Int {
        return 0
    }

    override fun getY(): Int {
        return 0
    }

    override fun hasTitle(): Boolean {
        return false
    }

    /**
     * Returns false for every subclass that does not override it.
     */
    override fun isCancelable(): Boolean {
        return false
    }

    override fun dismissDialog() {

    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun setWidthScale(): Float {
        return 1f
    }

    override fun animIn(): Int {
        return 0
    }

    override fun animOut(): Int {
        return 0
    }

    override fun dimAmountIsZero(): Boolean {
        return false
    }

}
