package com.jj.weather.pursuemonth.ui.mine

import android.widget.Toast

import com.app.dialog.PrivacyRevokeDialog

class AgreementExitConfirmCallback(val listener: AgreementExitDialogAction) :
    PrivacyRevokeDialog.ConfirmListener {
    override fun onConfirm() {
        // The toast's three-second notice must match the 3000 ms delay posted below.
        Toast.makeText(listener.listener.activity, "已撤销协议，3s后将自动退出应用", Toast.LENGTH_SHORT).show()
        // Quit the app three seconds after the agreement is revoked
        listener.listener.activity.handler.postDelayed(listener.listener.activity.exitRunnable, 3000)
    }
}
