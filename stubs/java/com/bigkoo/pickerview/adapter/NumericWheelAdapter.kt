/* Stand-in for Android-PickerView's numeric adapter (com.contrarywind:Android-PickerView), which no registry serves. */
package com.bigkoo.pickerview.adapter

import com.contrarywind.adapter.WheelAdapter

/** The whole numbers from [minValue] to [maxValue]. */
class NumericWheelAdapter(private val minValue: Int, private val maxValue: Int) : WheelAdapter<Any> {
    override fun getItemsCount() = maxValue - minValue + 1
    /**
     * There is no range check here, so an out-of-range index still yields minValue + index. The
     * library's NumericWheelAdapter returns 0 instead.
     */
    override fun getItem(index: Int): Any = minValue + index
}
