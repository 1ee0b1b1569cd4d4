/*
 * Shows an account-cancellation prompt in one of two text sets, chosen by the step given at
 * construction. init fills the title, body and confirm button from the layout and wires both
 * buttons. Tapping confirm calls the stored listener and then dismisses, and tapping the other
 * button only dismisses.
 */
package com.app.dialog

import android.animation.AnimatorSet
import android.content.Context
import android.text.Html
import android.widget.TextView
import com.common.util.view.click.SingleClickBinder
import com.jj.weather.pursuemonth.R

/**
 * step is read only in init, when the texts are filled in.
 */
class AccountCancelDialog(context: Context, private var step: Int) : BaseDialog(context) {

    var onConfirmListener: ConfirmListener? = null

    override fun getEnterAnimator(): AnimatorSet? {
        return null
    }

    override val contentViewId: Int
        get() = R.layout.dialog_delete

    override fun getExitAnimator(): AnimatorSet? {
        return null
    }

    override fun getWidthScale(): Float {
        return 0.8f
    }

    override fun init() {
        // Step 1 is the final confirmation; any other step shows the initial warning
        if (step == 1) {
            findViewById<TextView>(R.id.ptdiahf_carzsiu_kmdvdg).text = "确定"
            findViewById<TextView>(R.id.eywgk_vbldnth_zuelgb).text = "确认注销"
            // Html.fromHtml turns the font tag into a span, so the middle part of the message is
            // drawn in red.
            findViewById<TextView>(R.id.nfodqln_vbenxs_qtntqu).text =
                Html.fromHtml("我们将<font color=\"#FF3E3E\">彻底删除你的相关信息</font>，一旦删除将不可恢复，请确认是否注销")
        } else {
            findViewById<TextView>(R.id.ptdiahf_carzsiu_kmdvdg).text = "注销"
            findViewById<TextView>(R.id.eywgk_vbldnth_zuelgb).text = "注销提示"
            findViewById<TextView>(R.id.nfodqln_vbenxs_qtntqu).text =
                Html.fromHtml("注销账号是<font color=\"#FF3E3E\">不可恢复的操作，</font>操作之前请确认与账号相关的服务均可进行妥善处理")
        }

        // The listener runs before dismiss, and if none has been set, a tap on confirm only closes
        // the dialog.
        SingleClickBinder.bindClick(findViewById<TextView>(R.id.ptdiahf_carzsiu_kmdvdg)) {
            onConfirmListener?.onConfirm()
            dismiss()
        }
        // This button never calls the listener.
        SingleClickBinder.bindClick(findViewById<TextView>(R.id.pial_hwuzq_vmyke)) {
            dismiss()
        }
    }

    /**
     * This sets the same field as the public onConfirmListener, so whichever is assigned last is used.
     */
    fun setConfirmListener(listener: ConfirmListener) {
        this.onConfirmListener = listener
    }

    /**
     * Being a fun interface, it can be written as ConfirmListener { ... }, or as a plain lambda
     * passed to setConfirmListener.
     */
    fun interface ConfirmListener {
        fun onConfirm()
    }

}
