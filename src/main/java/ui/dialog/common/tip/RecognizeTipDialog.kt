/*
 * Builds a tip dialog from constructor values held in public fields. initView copies the title,
 * the message, the confirm label and the cancel button's visibility into the layout. Each button
 * calls its listener and then dismisses. setTitle and setTip change the field and the view
 * together after setup. For two exact exit-prompt messages, initView also hands an extra frame to
 * ContainerHelper.attach.
 */
package ui.dialog.common.tip

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.jj.weather.pursuemonth.R
import com.app.dialog.BaseDialog
import ui.dialog.common.ContainerHelper

/** The recognition screens' title/content tip dialog with cancel and confirm (dialog_common_tip_scheldule). */
class RecognizeTipDialog(
    activity: Activity,
    title: String,
    content: String,
    isShowCancel: Boolean = true,
    ok: String? = null
) : BaseDialog(activity) {

    /**
     * Both listeners stay null until set. The two setter pairs write the same fields, so the last
     * call wins, and null clears.
     */
    private var cancelListener: CancelListener? = null
    private var confirmListener: ConfirmListener? = null
    /**
     * Also passed to ContainerHelper.attach for the exit prompts.
     */
    var activity: Activity = activity
    var titleText: String = title
    var contentText: String? = content
    /**
     * Only initView reads it here, so a change after initView does not touch the button.
     */
    var showCancel: Boolean = isShowCancel
    var confirmText: String? = ok
    fun setCancelListener(listener: CancelListener?) {
        cancelListener = listener
    }

    fun setConfirmListener(listener: ConfirmListener?) {
        confirmListener = listener
    }

    fun setOnConfirmListener(onClickListen: ConfirmListener) {
        confirmListener = onClickListen
    }

    fun setOnCancelListener(onClickListen:CancelListener){
        cancelListener = onClickListen
    }

    fun getCancelListener(): CancelListener? {
        return this.cancelListener
    }

    fun getConfirmListener(): ConfirmListener? {
        return this.confirmListener
    }
    /**
     * The layout must contain every view id that initView and the setters look up.
     */
    override fun getLayoutId(): Int {
        return R.layout.dialog_common_tip_scheldule
    }

    override fun initView() {
        // Only these two exit prompts fill the extra container
        if (contentText == "当前编辑的内容还未保存，退出后将清空内容，是否提出？"
            || contentText == "返回将放弃已拍摄页面，确认返回吗？"
        ) {
            // Matching is exact on the message text, so any change to either string, even
            // punctuation, skips this attach.
            ContainerHelper.attach(activity, findViewById<FrameLayout>(R.id.kuua_wepj), 1)
        }
        // The listener is read at click time, so one set after showing still fires; it runs before
        // dismiss, and the dialog closes even when none is set.
        findViewById<TextView>(R.id.tv_cancle).setOnClickListener {
            getCancelListener()?.onCancel()
            dismiss()
        }

        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            getConfirmListener()?.onConfirm()
            dismiss()
        }

        titleText.let {
            // An empty title hides the view instead of showing a blank line.
            if (titleText.isEmpty()) {
                findViewById<TextView>(R.id.eywgk_vbldnth_zuelgb).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.eywgk_vbldnth_zuelgb).text = titleText
            }
        }
        // A null content keeps the layout's own text.
        contentText?.let {
            findViewById<TextView>(R.id.nfodqln_vbenxs_qtntqu).text = contentText
        }
        // This only hides the button; nothing here shows it again.
        if (!showCancel) {
            findViewById<TextView>(R.id.tv_cancle).visibility = View.GONE
        }
        // A null confirm text keeps the layout's own label.
        confirmText?.let {
            findViewById<TextView>(R.id.tv_confirm).text = confirmText
        }
    }



    /**
     * Only the text changes; a title view hidden for an empty title stays hidden.
     */
    fun setTitle(title:String){
        titleText = title
        findViewById<TextView>(R.id.eywgk_vbldnth_zuelgb).text = title
    }

    /**
     * Keeps the field in step with the view.
     */
    fun setTip(tip:String){
        contentText = tip
        findViewById<TextView>(R.id.nfodqln_vbenxs_qtntqu).text = tip
    }

    /**
     * Declared as fun interfaces, so Kotlin callers can pass lambdas to the setters.
     */
    fun interface ConfirmListener {
        fun onConfirm()
    }

    fun interface CancelListener {
        fun onCancel()
    }

    override fun getEnterAnim(): Int? {
        return null
    }

    override fun getExitAnim(): Int? {
        return null
    }

    override fun getDimAmount(): Float {
        return 0.8f
    }

}
