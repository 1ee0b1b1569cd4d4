/*
 * Supplies fixed answers to the BaseDialogFragment hooks: not cancelable, centered, width scale 1,
 * zero offsets, zero animation and layout ids, dim not forced to zero, and no title. The view
 * setup and dismiss hooks have empty bodies.
 */
package com.jj.weather.pursuemonth.ui.recognize

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.annotation.Nullable

open class RecognizeDialog : BaseDialogFragment() {

    override fun viewCreated(view: View?, @Nullable savedInstanceState: Bundle?) {

    }


    override fun isCancelable(): Boolean {
        return false
    }

    override fun animIn(): Int {
        return 0
    }

    override fun animOut(): Int {
        return 0
    }

    override fun getY(): Int {
        return 0
    }

    override fun setWidthScale(): Float {
        return 1f
    }

    override fun getX(): Int {
        return 0
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun dimAmountIsZero(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return 0
    }

    /**
     * The class is open, so a subclass can override this empty body to give dismissal behaviour.
     */
    override fun dismissDialog() {

    }


    override fun hasTitle(): Boolean {
        return false
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
