/* Stand-in for Android-PickerView's listeners (com.contrarywind:Android-PickerView), which no registry serves. */
package com.bigkoo.pickerview.listener

import android.view.View
import java.util.Date

/** Receives the date confirmed through returnData. */
interface OnTimeSelectListener {
    fun onTimeSelect(date: Date, v: View?)
}

/** Receives the date shown whenever a wheel stops. */
interface OnTimeSelectChangeListener {
    fun onTimeSelectChanged(date: Date)
}

/** Binds the views of the custom layout given to setLayoutRes. */
interface CustomListener {
    fun customLayout(v: View)
}
