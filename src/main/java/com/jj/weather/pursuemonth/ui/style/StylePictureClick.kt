/*
 * Routes a tap on an outfit picture to one of three StyleFragment actions, checked in this order:
 * show again a picker that was left without a choice, reload the outfit for the chosen
 * temperature, or open the picker. When offline, the last two give way to a toast instead. All of
 * this runs inside ShownFragmentClickGate.runWithClick, so that gate decides whether the body
 * runs.
 */
package com.jj.weather.pursuemonth.ui.style

import common.base.util.ClickGuard
import app.util.toast.ToastHelper
import base.network.core.client.request.ShownFragmentClickGate
import com.shdhd.xnxje.isNetworkConnected

/** A tap on one of the two outfit pictures. */
class StylePictureClick(
    private val fragment: StyleFragment
) : ClickGuard.EventClickListener {

    override fun onEventClick() {
        ShownFragmentClickGate.runWithClick(fragment) {

            // A picker left without a choice is checked first, so it shows again even offline and
            // nothing else runs.
            if (fragment.hasPickerWithoutChoice()) {
                fragment.showPicker()
                return@runWithClick
            }

            if (isNetworkConnected()) {
                // With a chosen temperature the outfit reloads; without one the picker opens.
                if (fragment.hasTemperature()) fragment.reloadOutfit()
                else fragment.openPicker()
            } else {
                ToastHelper.showToast("请连接网络")
            }
        }
    }
}
