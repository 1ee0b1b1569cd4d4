/*
 * Opens the fragment's temperature picker with a TemperatureSureCallback attached and the
 * fragment's current temperature preselected. The dialog is kept in StyleFragment.styleDialog, so
 * this action, StylePictureClick and StyleTemperatureClick all use one instance, and each call
 * replaces the listener the previous one set.
 */
package com.jj.weather.pursuemonth.ui.style

/** Shows the temperature picker with the chosen temperature selected; a pick applies it (TemperatureSureCallback). */
class ShowTemperaturePickerAction(val fragment: StyleFragment) : () -> Unit {
    override fun invoke() {
        // The dialog is built only on the first click and then kept on the fragment, so later
        // clicks reuse the same instance.
        if (fragment.styleDialog == null) {
            fragment.styleDialog = StyleDialog(fragment.requireActivity())
        }
        fragment.styleDialog?.setListener(TemperatureSureCallback(this))
        // show runs before the preselection. selectTemperature stores the index even when the
        // option views are not built yet, and StyleDialog.initView ends by applying the stored
        // index.
        fragment.styleDialog?.show()
        // Index 0–4 follows the order of the five known values; any other stored text also selects
        // 4, the same as "35°".
        when (fragment.temperature) {
            "-5°" -> fragment.styleDialog?.selectTemperature(0)
            "0°" -> fragment.styleDialog?.selectTemperature(1)
            "15°" -> fragment.styleDialog?.selectTemperature(2)
            "25°" -> fragment.styleDialog?.selectTemperature(3)
            "35°" -> fragment.styleDialog?.selectTemperature(4)
            else -> fragment.styleDialog?.selectTemperature(4)
        }
    }
}
