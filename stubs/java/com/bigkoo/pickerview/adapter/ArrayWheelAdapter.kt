/* Stand-in for Android-PickerView's list adapter (com.contrarywind:Android-PickerView), which no registry serves. */
package com.bigkoo.pickerview.adapter

import com.contrarywind.adapter.WheelAdapter

class ArrayWheelAdapter<T>(private val items: List<T>) : WheelAdapter<T> {
    override fun getItemsCount() = items.size
    /**
     * An index outside the list throws here. The library's ArrayWheelAdapter returns an empty
     * string instead.
     */
    override fun getItem(index: Int) = items[index]
}
