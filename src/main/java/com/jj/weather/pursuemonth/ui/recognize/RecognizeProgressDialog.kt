/*
 * Shows a progress dialog whose layout is trimmed by mode in viewCreated, with the scan bar and
 * count text later set by updateProgress. viewCreated decides which views are visible for the
 * mode. updateProgress writes into the same views, looking each one up by id on every call, so it
 * has an effect only while the dialog's view exists.
 */
package com.jj.weather.pursuemonth.ui.recognize

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.jj.weather.pursuemonth.R

/**
 * type picks the layout mode: 1 shows only the circular spinner, 2 and 3 add the scan bar, and any
 * other value leaves the layout as inflated. The defaults give the no-argument constructor that
 * the system uses to re-create the dialog, which then shows the layout as inflated.
 */
class RecognizeProgressDialog(var tcontext: Context? = null, var type: Int = 0) :
    RecognizeDialog() {

    override fun getLayoutId(): Int {
        return R.layout.dialog_progress
    }

    override fun setWidthScale(): Float {
        return 0.8f
    }

    override fun viewCreated(view: View?, savedInstanceState: Bundle?) {
        // A null view ends setup before the base class sees it, so no click handler or mode layout
        // is applied.
        view ?: return
        super.viewCreated(view, savedInstanceState)
        // The close icon dismisses the dialog, but modes 1, 2 and 3 hide it, so it can only be
        // tapped in other modes.
        view.findViewById<ImageView>(R.id.yievt_wskv).setOnClickListener { dismiss() }

        when (type) {
            1 -> {
                view.findViewById<ProgressBar>(R.id.progressBar_cirle).visibility = View.VISIBLE
                view.findViewById<ProgressBar>(R.id.scan_progressbar).visibility = View.GONE
                view.findViewById<TextView>(R.id.tv_current_progress).visibility = View.GONE
                view.findViewById<ImageView>(R.id.yievt_wskv).visibility = View.GONE
            }
            2, 3 -> {
                view.findViewById<ProgressBar>(R.id.progressBar_cirle).visibility = View.VISIBLE
                view.findViewById<ProgressBar>(R.id.scan_progressbar).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tv_current_progress).visibility = View.GONE
                view.findViewById<ImageView>(R.id.yievt_wskv).visibility = View.GONE
                view.findViewById<TextView>(R.id.eywgk_vbldnth_zuelgb).visibility = View.GONE
                view.findViewById<TextView>(R.id.dsdr_oqpiaga).visibility = View.VISIBLE
                // Mode 3 differs from mode 2 only by replacing this label's text.
                if (type==3){
                    view.findViewById<TextView>(R.id.dsdr_oqpiaga).text="图片格式转化中.."
                }
                // The stored context is used first for the colour lookup. When it is null, the
                // fragment's own context is used, which throws if the dialog is not attached.
                view.findViewById<LinearLayout>(R.id.ly_content).setBackgroundColor(
                    (tcontext ?: requireContext()).resources.getColor(
                        R.color.ctuyjwg_upvz_zsth
                    )
                )
            }
            else -> {}
        }
    }

    // Does nothing while the dialog has no view
    fun updateProgress(currentProgress: Int, totalProgress: Int) {
        if (view?.findViewById<ProgressBar?>(R.id.scan_progressbar) != null) {
            requireView().findViewById<ProgressBar>(R.id.scan_progressbar).progress =
                currentProgress
            requireView().findViewById<ProgressBar>(R.id.scan_progressbar).max = totalProgress
            // The count reads current/total, so 3 and 10 give "3/10". Modes 1, 2 and 3 hide this
            // text, so it only shows in other modes.
            requireView().findViewById<TextView>(R.id.tv_current_progress).text =
                currentProgress.toString() + "/" + totalProgress
        }
    }

}
