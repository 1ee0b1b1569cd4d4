/*
 * Builds a tip dialog on BaseDialog. It supplies the layout, null title and footer views and a 0.8
 * dim, and its onCreate loads a banner into the layout's container, sets the tip text from type
 * and wires both buttons to dismiss.
 */
package app.calendar.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import app.ads.banner.core.util.BannerHelper
import com.jj.weather.pursuemonth.R
import com.app.dialog.BaseDialog

/**
 * Says why a permission (1 storage, 2 camera, 3 and 4 location) is needed before it is asked
 * for; confirm hands over to the caller's request. The type picks the tip text; any value
 * other than 1 to 4 leaves the tip as the layout defines it.
 */
class PermissionRationaleDialog(context: Context, var type: Int) : BaseDialog(context) {

    interface ConfirmListener {
        fun onConfirm()
    }

    /**
     * Public, so it can be set directly or through setOnConfirmListener; both write the same
     * field.
     */
    var listener: ConfirmListener? = null
    /**
     * Kept so that onCreate can cast it to an Activity for the banner load.
     */
    var mContext: Context? = context

    fun setOnConfirmListener(l: ConfirmListener?) {
        listener = l
    }

    override fun getLayoutId(): Int = R.layout.qt_dialog_permission_tip

    override fun getFooterView(): Nothing? = null

    override fun getTitleView(): Nothing? = null

    /**
     * On the platform's 0 to 1 scale, where 0 leaves the background undimmed and 1 makes it black.
     */
    override fun getDimAmount(): Float = 0.8f

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        // Throws ClassCastException unless the dialog was built with an Activity, which the banner
        // load needs.
        val activity = mContext as Activity
        val layout = findViewById<FrameLayout>(R.id.banner_container)
        BannerHelper.loadBanner(activity, layout, 1)
        // The tip text depends on the kind of permission being requested
        if (type == 1) {
            findViewById<TextView>(R.id.tv_tip)
                .text = "需要访问您的“存储权限”，用于读取和写入相册内容，请开启权限"
        } else if (type == 2) {
            findViewById<TextView>(R.id.tv_tip)
                .text = "需要访问您的“相机权限”，才能拍摄图片和视频，请开启权限，方便您继续使用功能"
        } else if (type == 3) {
            findViewById<TextView>(R.id.tv_tip)
                .text = "需要访问您的“定位权限”，基于您的位置信息提供当地天气信息，请开启权限"
        } else if (type == 4) {
            findViewById<TextView>(R.id.tv_tip).text = "需要开启定位权限来获取位置信息"
        }
        // The listener runs before dismiss. With no listener set, confirm only closes the dialog.
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            listener?.onConfirm()
            dismiss()
        }
        // Cancel never calls the listener.
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
    }
}
