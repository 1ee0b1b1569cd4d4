/*
 * Stand-in for SwipeRevealLayout's ViewBinderHelper (com.chauthai.swipereveallayout), which no
 * registry serves: keeps each row's open state by item id across recycled layouts.
 */
package com.chauthai.swipereveallayout

class ViewBinderHelper {
    private var openOnlyOne = false
    private val opened = HashSet<String>()
    private val layouts = HashMap<String, SwipeRevealLayout>()

    fun setOpenOnlyOne(openOnlyOne: Boolean) { this.openOnlyOne = openOnlyOne }

    fun bind(layout: SwipeRevealLayout, id: String) {
        layouts.values.remove(layout)
        layouts[id] = layout
        layout.onStateChanged = null
        if (id in opened) layout.open() else layout.close()
        layout.onStateChanged = { open ->
            if (!open) opened.remove(id) else {
                if (openOnlyOne) layouts.filterKeys { it != id }.values.forEach { it.close() }
                opened.add(id)
            }
        }
    }
}
