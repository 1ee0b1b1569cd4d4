/*
 * Shows a dialog with a banner ad and a preview image picked by widget type, and reports the
 * user's confirmation through a listener. The caller sets the listener before the dialog is shown.
 * Confirm passes the type to the listener and closes the dialog, while cancel only closes it.
 */
package app.calendar.dialog

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.ads.banner.core.util.BannerHelper
import com.jj.weather.pursuemonth.R
import com.app.dialog.BaseDialog

class AddWidgetDialog(context: Context, var type: Int) : BaseDialog(context) {

    var mContext: Context? = null

    init {
        this.mContext = context
    }

    interface ConfirmListener {
        fun onConfirm(type: Int)
    }

    var listener: ConfirmListener? = null

    fun setConfirmListener(l: ConfirmListener?) {
        this.listener = l
    }

    override fun getLayoutId(): Int = R.layout.qt_dialog_add_widget

    override fun getFooterView(): Nothing? = null

    override fun getTitleView(): Nothing? = null

    override fun getDimAmount(): Float = 0.8f

    override fun onCreate() {
        // The cast throws a ClassCastException if the dialog was built with a non-Activity
        // context, such as the application context.
        val activity = mContext as Activity
        val layout = findViewById<FrameLayout>(R.id.banner_container)
        BannerHelper.loadBanner(activity, layout, 1)
        // The preview image depends on the widget type
        if (type == 1) {
            findViewById<ImageView>(R.id.iv_widget_preview).setImageResource(R.mipmap.ic_widget_preview_first)
        } else {
            findViewById<ImageView>(R.id.iv_widget_preview).setImageResource(R.mipmap.ic_widget_preview_second)
        }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            // The listener is called before dismiss. If no listener is set, confirm only closes
            // the dialog.
            listener?.onConfirm(type)
            dismiss()
        }
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
    }
}
