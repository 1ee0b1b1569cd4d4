/*
 * A modal tip dialog with a single confirm button, built on BaseDialog from the dialog_i_know_tip
 * layout. The caller may register an OnConfirmListener, which the button calls before it closes
 * the dialog. The dialog supplies no title or content views.
 */
package app.feature.ui.common.dialog.tip

import android.app.Activity
import android.widget.TextView
import com.jj.weather.pursuemonth.R
import com.app.dialog.BaseDialog

class IKnowTipDialog(val activity: Activity) : BaseDialog(activity) {

    /**
     * 获取布局Id
     */
    override fun getLayoutId(): Int {
        return R.layout.dialog_i_know_tip
    }

    override fun getTitleView(): Void? = null

    override fun getContentView(): Void? = null

    /**
     * 获取黑暗度
     */
    override fun getDimAmount(): Float {
        return 0.8f
    }

    /**
     * 初始化监听
     */
    override fun initListener() {
        // Confirm runs the listener, if one is set, before dismissing. With no listener, the
        // button only closes the dialog.
        findViewById<TextView>(R.id.i_know_confirm).setOnClickListener {
            onConfirmListener?.onConfirm()
            dismiss()
        }
    }

    /**
     * Holds one listener; a later setConfirmListener call replaces the earlier one.
     */
    var onConfirmListener: OnConfirmListener? = null

    /**
     * 设置确认按钮监听
     */
    fun setConfirmListener(listener: OnConfirmListener) {
        // The click handler reads this property only when the button is tapped, so a listener set
        // after the dialog is shown still takes effect.
        onConfirmListener = listener
    }

    interface OnConfirmListener {
        fun onConfirm()
    }
}
