/*
 * Stand-in for Android-PickerView's TimePickerBuilder (com.contrarywind:Android-PickerView), which
 * no registry serves: collects the options a TimePickerView is built with.
 */
package com.bigkoo.pickerview.builder

import android.content.Context
import android.view.View
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView

class TimePickerBuilder(val context: Context, val listener: OnTimeSelectListener) {
    var changeListener: OnTimeSelectChangeListener? = null
    var type = BooleanArray(6) { it < 3 }
    var isDialog = false
    var cancelListener: View.OnClickListener? = null
    var layoutRes = 0
    var customListener: CustomListener? = null
    var itemVisibleCount = 7
    var lineSpacing = 1.6f
    var dividerColor = 0xFFDDDDDD.toInt()
    var bgColor = 0xFFFFFFFF.toInt()
    var titleBgColor = 0xFFF5F5F5.toInt()
    var textColorOut = 0xFFAAAAAA.toInt()
    var textColorCenter = 0xFF333333.toInt()
    var alphaGradient = false

    fun setTimeSelectChangeListener(l: OnTimeSelectChangeListener) = apply { changeListener = l }
    fun setType(type: BooleanArray) = apply { this.type = type }
    fun isDialog(isDialog: Boolean) = apply { this.isDialog = isDialog }
    fun addOnCancelClickListener(l: View.OnClickListener) = apply { cancelListener = l }
    fun setLayoutRes(res: Int, l: CustomListener) = apply { layoutRes = res; customListener = l }
    fun setItemVisibleCount(count: Int) = apply { itemVisibleCount = count }
    fun setLineSpacingMultiplier(multiplier: Float) = apply { lineSpacing = multiplier }
    fun setDividerColor(color: Int) = apply { dividerColor = color }
    fun setBgColor(color: Int) = apply { bgColor = color }
    fun setTitleBgColor(color: Int) = apply { titleBgColor = color }
    fun setTextColorOut(color: Int) = apply { textColorOut = color }
    fun setTextColorCenter(color: Int) = apply { textColorCenter = color }
    fun isAlphaGradient(gradient: Boolean) = apply { alphaGradient = gradient }
    fun build() = TimePickerView(this)
}
