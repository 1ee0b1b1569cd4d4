package com.jj.weather.pursuemonth.ui.style

/** Shows the temperature picker with the chosen temperature selected; a pick applies it (TemperatureSureCallback). */
class ShowTemperaturePickerAction(val fragment: StyleFragment) : () -> Unit {
    override fun invoke() {
        // The dialog is built only on the first click and then kept on the fragment, so later
        // clicks reuse the same instance.
        if (StyleFragment.getStyleDialog(fragment) == null) {
            StyleFragment.setStyleDialog(
                fragment,
                StyleDialog(fragment.requireActivity())
            )
        }
        StyleFragment.getStyleDialog(fragment)?.setListener(TemperatureSureCallback(this))
        StyleFragment.getStyleDialog(fragment)?.show()
        // Index 0–4 follows the order of the five known values; any other stored text also selects
        // 4, the same as "35°".
        when (StyleFragment.currentTemperature(fragment)) {
            "-5°" -> StyleFragment.getStyleDialog(fragment)?.selectTemperature(0)
            "0°" -> StyleFragment.getStyleDialog(fragment)?.selectTemperature(1)
            "15°" -> StyleFragment.getStyleDialog(fragment)?.selectTemperature(2)
            "25°" -> StyleFragment.getStyleDialog(fragment)?.selectTemperature(3)
            "35°" -> StyleFragment.getStyleDialog(fragment)?.selectTemperature(4)
            else -> StyleFragment.getStyleDialog(fragment)?.selectTemperature(4)
        }
    }
}
