/* Stand-in for Android-PickerView's wheel adapter (com.contrarywind:wheelview), which no registry serves. */
package com.contrarywind.adapter

/** The items a WheelView shows. */
interface WheelAdapter<T> {
    fun getItemsCount(): Int
    fun getItem(index: Int): T
}
