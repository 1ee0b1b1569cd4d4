/*
 * Shows a confirmation dialog for revoking consent to the privacy policy and user agreement, built
 * from a layout resource with a message assembled at init time. The confirm button passes control
 * to the single stored ConfirmListener and then dismisses; the cancel button only dismisses. A
 * listener must be set before the user taps confirm for the confirmation to reach any caller.
 */
package com.app.dialog

import android.animation.AnimatorSet
import android.content.Context
import android.widget.TextView

import com.shdhd.xnxje.SpanTextBuilder

import common.extension.view.click.listener.onSingleClick

class PrivacyRevokeDialog(context: Context) : BaseDialog(context) {
    override val contentViewId: Int
        get() = com.jj.weather.pursuemonth.R.layout.dialog_delete_user

    /**
     * Returns null, so no enter AnimatorSet is supplied.
     */
    override fun getEnterAnimator(): AnimatorSet? {
        return null
    }

    override fun init() {
        // Confirm notifies the listener before closing; cancel only closes
        findViewById<TextView>(com.jj.weather.pursuemonth.R.id.ptdiahf_carzsiu_kmdvdg).onSingleClick {
            // The safe call means that with no listener set, confirm simply closes the dialog.
            onConfirmListener?.onConfirm();
            dismiss()
        };
        findViewById<TextView>(com.jj.weather.pursuemonth.R.id.pial_hwuzq_vmyke).onSingleClick {
            dismiss()
        }
        // The app name is read from resources and spliced in three times between fixed text
        // segments.
        SpanTextBuilder.with(findViewById<TextView>(com.jj.weather.pursuemonth.R.id.nfodqln_vbenxs_qtntqu))
            .append("撤销同意隐私政策及用户协议后，将清空当前所有信息并退出应用。如果您撤回对")
            .append(context.getString(com.qq.e.R.string.app_name))
            .append("隐私政策的同意，我们将会停止收集您的个人信息，并按照法律规定删除应用所收集的个人信息，但其他法律法规对于个人信息保存期限有明确规定的除外。因为")
            .append(context.getString(com.qq.e.R.string.app_name))
            .append("服务的提供依赖于必要的个人信息收集，如您撤销同意，则视为您不同意我们继续向您提供")
            .append(context.getString(com.qq.e.R.string.app_name))
            .append("的服务。确定撤销?")
            .build();
    }

    /**
     * Holds a single listener; a later setConfirmListener call or direct assignment replaces the
     * earlier one.
     */
    var onConfirmListener: ConfirmListener? = null

    fun setConfirmListener(listener: ConfirmListener) {
        this.onConfirmListener = listener
    }

    interface ConfirmListener {
        fun onConfirm()
    }

    override fun getExitAnimator(): AnimatorSet? {
        return null
    }

    /**
     * The scale is a fixed 0.8f and does not vary with content.
     */
    override fun getWidthScale(): Float {
        return 0.8f
    }

}
