/* Stand-in for Android-PickerView's wheel listener (com.contrarywind:wheelview), which no registry serves. */
package com.contrarywind.listener

fun interface OnItemSelectedListener {
    fun onItemSelected(index: Int)
}
