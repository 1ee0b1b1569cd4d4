/*
 * Shows a dialog that tells the user where in the system settings to turn a permission back on.
 * The caller sets a confirm listener and shows the dialog, then picks the wording with setTipText;
 * PhotoCaptureActivity calls it after show(). The settings button runs the listener and closes the
 * dialog, and the cancel button only closes it.
 */
package com.jj.weather.pursuemonth.ui.recognize

import android.content.Context
import android.widget.TextView
import com.jj.weather.pursuemonth.R
import com.app.dialog.BaseDialog

/** Tells how to enable a denied permission in the system settings (see [setTipText]); 去设置 calls the confirm listener. */
class PermissionSettingsDialog(context: Context) : BaseDialog(context) {
    /**
     * Keeps the constructor's context so setTipText can read the app name from its resources.
     */
    var tcontext: Context? = null

    init {
        tcontext = context
    }

    /**
     * The layout holds the settings button bt_setting, the cancel button tv_cancle and the tip
     * text view.
     */
    override val contentViewId: Int = R.layout.dialog_permission_tip

    /**
     * Null until setOnConfirmListener is called; passing null clears it again.
     */
    private var listener: OnConfirmListener? = null

    override fun init() {
        // The listener, if set, runs before the dialog closes. With no listener the button only
        // dismisses.
        findViewById<TextView>(R.id.bt_setting).setOnClickListener {
            if (listener != null) {
                listener!!.onConfirm()
            }
            dismiss()
        }
        findViewById<TextView>(R.id.tv_cancle).setOnClickListener { dismiss() }
    }

    /**
     * Callers implement this to act on the settings button, for example to open the app's details
     * screen; it runs once per tap, before dismiss.
     */
    public interface OnConfirmListener {
        fun onConfirm()
    }

    fun setOnConfirmListener(listener: OnConfirmListener?) {
        this.listener = listener
    }

    /**
     * 0.8 is the width scale handed to BaseDialog.
     */
    override fun getWidthScale(): Float {
        return 0.8f
    }

    override fun getExitAnimator(): Nothing? {
        return null
    }

    override fun getEnterAnimator(): Nothing? {
        return null
    }

    /**
     * @param type 0 存储，1 相机
     */
    fun setTipText(type: Int) {
        // Any type other than 0 or 1 leaves the tip text as it is in the layout.
        when (type) {
            // Type 0 gives the storage wording, for example Settings > Apps > the app name >
            // Permissions > Storage.
            0 -> {
                // The app name is read from resources, so the settings path shown matches the
                // installed app's label.
                findViewById<TextView>(R.id.nriprf_bnhaqt_klcoj)
                    .setText("在【设置】>【应用程序】>【${tcontext?.resources?.getString(R.string.app_name)}】>【权限】>【存储】中启用储存权限")
            }
            // Same settings path as type 0, but it ends at the camera permission.
            1 -> {
                findViewById<TextView>(R.id.nriprf_bnhaqt_klcoj)
                    .setText("在【设置】>【应用程序】>【${tcontext?.resources?.getString(R.string.app_name)}】>【权限】>【相机】中启用相机权限")
            }
        }
    }

}
