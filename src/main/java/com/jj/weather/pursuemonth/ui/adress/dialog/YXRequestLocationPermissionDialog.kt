/*
 * A dialog fragment that asks for location access: onStart sizes its window, and initWidget wires
 * three views to dismiss it and report confirm or cancel to an optional listener.
 */
package com.jj.weather.pursuemonth.ui.adress.dialog

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.jj.weather.pursuemonth.R
import uikit.common.util.DpConverter

/**
 * 申请定位权限弹窗
 *
 */
class YXRequestLocationPermissionDialog : YXBaseDialogFragment() {

    /**
     * This listener may be null; taps then still dismiss the dialog but notify no one.
     */
    var onLocationDialogClickListener: OnLocationDialogClickListener? = null

    override fun onStart() {
        super.onStart()
        dialog?.window?.attributes?.apply {
            this.height = ViewGroup.LayoutParams.WRAP_CONTENT
            this.width = DpConverter.dpToPx(285f)

            // This overrides the 285dp width set just above, so the window ends up 300dp wide.
            this.width = DpConverter.dpToPx(300f)
            // Assigning the attributes back applies the changed height and width to the window.
            dialog?.window?.attributes = this
        }
    }

    override fun initWidget() {
        super.initWidget()
        requireView().findViewById<ImageView>(R.id.eurt_shlyspe).setOnClickListener {
            dismissAllowingStateLoss()
            onLocationDialogClickListener?.onCancelClick()
        }
        requireView().findViewById<TextView>(R.id.vwzitfd_yrea).setOnClickListener {
            // Confirm notifies the listener before dismissing, while both cancel paths dismiss
            // first.
            onLocationDialogClickListener?.onConfirmClick()
            dismissAllowingStateLoss()
        }

        requireView().findViewById<TextView>(R.id.zblwde_cnzk_gghrktx).setOnClickListener {
            dismissAllowingStateLoss()
            onLocationDialogClickListener?.onCancelClick()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId(): Int {
        return R.layout.kk_dialog_request_location_permission
    }

    interface OnLocationDialogClickListener {
        fun onConfirmClick()
        fun onCancelClick()
    }

}
