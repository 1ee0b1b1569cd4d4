package com.jj.weather.pursuemonth.ui.style

class StyleClickAction(val owner: StyleInitView) : () -> Unit {
    override fun invoke() {
        // The dialog is built only on the first click and then kept on the fragment, so later
        // clicks reuse the same instance.
        if (StyleFragment2.getStyleDialog(owner.fragment) == null) {
            StyleFragment2.setStyleDialog(
                owner.fragment,
                StyleDialog(owner.fragment.requireActivity())
            )
        }
        StyleFragment2.getStyleDialog(owner.fragment)?.setListener(TemperatureSureCallback(this))
        StyleFragment2.getStyleDialog(owner.fragment)?.show()
        // Index 0–4 follows the order of the five known values; any other stored text also selects
        // 4, the same as "35°".
        when (StyleFragment2.currentTemperature(owner.fragment)) {
            "-5°" -> StyleFragment2.getStyleDialog(owner.fragment)?.selectTemperature(0)
            "0°" -> StyleFragment2.getStyleDialog(owner.fragment)?.selectTemperature(1)
            "15°" -> StyleFragment2.getStyleDialog(owner.fragment)?.selectTemperature(2)
            "25°" -> StyleFragment2.getStyleDialog(owner.fragment)?.selectTemperature(3)
            "35°" -> StyleFragment2.getStyleDialog(owner.fragment)?.selectTemperature(4)
            else -> StyleFragment2.getStyleDialog(owner.fragment)?.selectTemperature(4)
        }
    }
}
