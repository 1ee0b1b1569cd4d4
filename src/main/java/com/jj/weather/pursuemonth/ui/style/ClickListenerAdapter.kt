package com.jj.weather.pursuemonth.ui.style

import common.base.util.ClickGuard
import app.util.toast.ToastHelper
import base.network.core.client.request.ShownFragmentClickGate
import com.shdhd.xnxje.isNetworkConnected

class ClickListenerAdapter(
    private val fragment: StyleFragment
) : ClickGuard.EventClickListener {

    override fun onEventClick() {
        ShownFragmentClickGate.runWithClick(fragment) {

            // Pending state is checked first, so its dialog shows even offline and no screen
            // opens.
            if (fragment.isPending()) {
                fragment.showPendingDialog()
                return@runWithClick
            }

            if (isNetworkConnected()) {
                // Setup completion decides the destination.
                if (fragment.isSetupDone()) fragment.openMain()
                else fragment.openSetup()
            } else {
                ToastHelper.showToast("请连接网络")
            }
        }
    }
}
