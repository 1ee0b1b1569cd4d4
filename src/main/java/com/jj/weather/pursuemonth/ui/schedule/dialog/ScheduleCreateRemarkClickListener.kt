/*
 * Click handler for the remark row of BottomScheduleCreateDialog. It shows a RemarkDialogMR held
 * on the owner and, on confirm, copies the remark into the row's label and into the owner's item,
 * so the saved schedule carries it.
 */
package com.jj.weather.pursuemonth.ui.schedule.dialog

import android.app.Activity
import android.widget.TextView
import com.jj.weather.pursuemonth.R
import base.core.common.module.helper.ActivityAliveGate
import common.base.util.ClickGuard

class ScheduleCreateRemarkClickListener(private val dialog: BottomScheduleCreateDialog) :ClickGuard.EventClickListener{
   override fun onEventClick() {
      // The cast throws ClassCastException unless mContext is an Activity.
      ActivityAliveGate.withActivity(dialog.mContext as Activity){
           // The remark dialog is created once and reused on later clicks. The listener is reset
           // on every click so it writes to this dialog's current view and item.
           if(dialog.remarkDialog==null){
               dialog.remarkDialog = RemarkDialogMR(dialog.mContext)
           }
           dialog.remarkDialog!!.setOnRemarkConfirmListener(object : RemarkDialogMR.OnRemarkConfirmListener {
                 override fun onRemarkConfirm(remark: String) {
                      // requireView throws if the owner's view is gone when the remark is
                      // confirmed; the label is written before the item, so a throw leaves the
                      // item unchanged.
                      dialog.requireView().findViewById<TextView>(R.id.tv_remark).text = remark
                      dialog.item.remark = remark
                 }
           })
           dialog.remarkDialog!!.showDialog(dialog.childFragmentManager, "remark")

     }
   }
}
