/*
 * A tip dialog built on BaseDialog. BaseDialog.onCreate inflates dialog_common_tip, sizes the
 * window and then calls initView, which fills the title, content and button texts from the
 * constructor arguments and wires both buttons. The two listener fields are read only when a
 * button is clicked, so they can be assigned at any time before the click. setContentText and
 * setTitleText change the texts after creation.
 */
package app.widget.dialog.common.tip.notebook

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.jj.weather.pursuemonth.R
import com.app.dialog.BaseDialog

import app.widget.dialog.common.ad.Ad

/** The note editor's tip dialog (dialog_common_tip): title, content, confirm and an optional cancel, over an inner banner. */
class NoteTipDialog(private val activity: Activity,
                    private val title: String,
                    private val content: String,
                    private var showCancleTip: Boolean = true,
                    confirmText: String? = null) : BaseDialog(activity){

    private val layout = R.layout.dialog_common_tip
    /**
     * 下面这种写法就有点不合适了  好像是callback的写法
     */
    var sureListener: OnConfirmClickListener? = null  //确认

    /**
     * This is the same field that setOnCancelClickListener writes, and a cancel click reads it at
     * the moment of the click.
     */
    var cancelListener: OnCancelClickListener? = null  //取消

    /**
     * Applied once, in initView, so it sets the confirm button's text only when the dialog is
     * created.
     */
    private var confirmText: String? = confirmText  //自定义确认文案


    /**
     * Matches BaseDialog's default: on a 720-pixel-wide screen, the window is 576 pixels wide.
     */
    override fun getWidthScale() :Float {
        return 0.8f
    }


    override fun getCustomView(): Void? {
        return null
    }

    override fun getLayoutId(): Int {
        return layout
    }

    override fun getAnimation(): Void? {
        return null
    }

    /**
     * Runs once, from BaseDialog.onCreate after setContentView, so every lookup below finds the
     * inflated view.
     */
    override fun initView() {
        activity?.let {
            // Loads an inner banner ad into the frame at the top of the dialog.
            findViewById<FrameLayout>(R.id.kuua_wepj).apply {
                Ad.loadInnerBannerForm(it, this, 1)
            }
        }
        // The listener runs before the dismiss, so a callback still sees the dialog open. A null
        // listener only closes it.
        findViewById<TextView>(R.id.tv_cancle).setOnClickListener {
            cancelListener?.onClick()
            this.dismiss()
        }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            sureListener?.onClick()
            this.dismiss()
        }
        // A null or empty title hides the title view instead of leaving a blank row.
        if (title.isNullOrEmpty()) {
            findViewById<TextView>(R.id.eywgk_vbldnth_zuelgb).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.eywgk_vbldnth_zuelgb).text = title
        }

        // content is a non-null String, so this always sets the text, even to an empty one.
        content?.let {
            findViewById<TextView>(R.id.nfodqln_vbenxs_qtntqu).text = it
        }
        // When false, only the confirm button is shown.
        if (!showCancleTip) {
            findViewById<TextView>(R.id.tv_cancle).visibility = View.GONE
        }
        // A null confirmText keeps the layout's own button text.
        confirmText?.let {
            findViewById<TextView>(R.id.tv_confirm).text = it
        }
    }

    /**
     * 确认回调
     */
    fun setOnConfirmClickListener(onClickListen: OnConfirmClickListener) {
        this.sureListener = onClickListen
    }


    fun setOnCancelClickListener(onClickListen: OnCancelClickListener) {
        this.cancelListener = onClickListen
    }

    /**
     * Works only after onCreate has set the layout, that is, after show(). Before that, the view
     * is not there to be found.
     */
    fun setContentText(tip: String) {
        findViewById<TextView>(R.id.nfodqln_vbenxs_qtntqu)
            .text = tip
    }

    /**
     * 设置标题
     */
    fun setTitleText(title: String) {
        // Has the same precondition as setContentText. Unlike the constructor title, an empty
        // string here leaves the title view visible.
        findViewById<TextView>(R.id.eywgk_vbldnth_zuelgb)
            .text = title
    }

    /**
     * A plain interface rather than a fun interface, so Kotlin callers implement it with an object
     * expression, as NoteEditorPrompts does.
     */
    interface OnConfirmClickListener {
        fun onClick()
    }

    interface OnCancelClickListener {
        fun onClick()
    }
}
