/*
 * Holds the picker dialog and the chosen temperature that the click classes share, and gives them
 * small queries and actions over that state. StyleTemperatureClick is bound to the title and
 * StylePictureClick to both pictures, each through ClickGuard.bindClick.
 */
package com.jj.weather.pursuemonth.ui.style

import com.jj.weather.pursuemonth.R
import com.jj.weather.pursuemonth.ui.base.YXBaseFragment
import common.base.util.ClickGuard

/**
 * Outfit by temperature (今日穿搭, a tab of the home screen): the title opens the temperature picker;
 * a tap on the outfit reopens a picker left without a choice, reloads the outfit of the chosen
 * temperature, or opens the picker, when the network is there.
 */
class StyleFragment : YXBaseFragment() {

    /**
     * Created the first time a picker opens and reused afterwards; null before that.
     */
    var styleDialog: StyleDialog? = null

    /** The chosen temperature, such as "15°"; null until one is chosen. */
    var temperature: String? = null

    override fun getLayoutResId(): Int = R.layout.fragment_style

    override fun initView() {
        val view = requireView()
        ClickGuard.bindClick(view.findViewById(R.id.tv_style_temperature), StyleTemperatureClick(this))
        ClickGuard.bindClick(view.findViewById(R.id.iv_style_picture_one), StylePictureClick(this))
        ClickGuard.bindClick(view.findViewById(R.id.iv_style_picture_two), StylePictureClick(this))
    }

    override fun initData() {}

    /**
     * True once a picker has been opened but no temperature has been delivered yet.
     */
    fun hasPickerWithoutChoice(): Boolean = styleDialog != null && temperature == null

    fun showPicker() {
        styleDialog?.show()
    }

    fun hasTemperature(): Boolean = temperature != null

    fun reloadOutfit() {
        // sure dismisses the dialog and delivers its current selection again to whichever listener
        // was set last. Nothing happens while styleDialog is null.
        styleDialog?.sure()
    }

    fun openPicker() {
        // Each call builds a new action, but the action still works on the shared dialog.
        ShowTemperaturePickerAction(this).invoke()
    }
}
