/*
 * Lets the user rename the turntable title through a dialog opened by a gated click. The dialog is
 * stored on TurntableFragment and reused across clicks, and each click attaches a callback that
 * saves the new title to preferences, updates the on-screen text and dismisses the dialog.
 */
package com.jj.weather.pursuemonth.ui.turntable

import android.widget.TextView
import com.jj.weather.pursuemonth.R
import com.jj.weather.pursuemonth.ui.turntable.dialog.ModifyTitleDialog
import common.base.util.ClickGuard
import common.lib.core.support.client.TurntableClickGate
import core.common.utils.PrefsHelper

class TitleClickListener(private val turntable: TurntableFragment) : ClickGuard.EventClickListener {
    override fun onEventClick() {
        TurntableClickGate.checkAndRun(turntable) {
            // The dialog is created once, pre-filled with the current title
            if (turntable.modifyTitleDialog == null) {
                val textView = turntable.findViewById<TextView>(R.id.tv_turntable_activity)
                val oldTitle = textView.text.toString()
                turntable.modifyTitleDialog = ModifyTitleDialog(turntable, oldTitle)
            }
            // This runs on every click, including when the dialog already existed.
            turntable.modifyTitleDialog!!.setCallback(object : ModifyTitleDialog.Callback {
                override fun modify(content: String) {
                    // Saving, relabelling and dismissing happen only if checkAndPrompt runs this
                    // block; otherwise this code does not dismiss the dialog.
                    TurntableClickGate.checkAndPrompt(turntable) {
                        PrefsHelper.putString("xwtq_decision_title", content)
                        turntable.findViewById<TextView>(R.id.tv_turntable_activity).text = content
                        turntable.modifyTitleDialog?.dismiss()
                    }
                }
            })
            // Non-null here because the block above assigns modifyTitleDialog whenever it was null.
            turntable.modifyTitleDialog!!.show()
        }
    }
}
