/*
 * Deletes one note from two places once confirmed: from NotebookStore by the item object, then
 * from the adapter by row. Cancel only dismisses. The position is fixed when the dialog is built,
 * so the list must not change while it is open.
 */
package com.jj.weather.pursuemonth.ui.notebook

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.app.dialog.BaseDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jj.weather.pursuemonth.R
import core.data.local.cache.notebook.model.NotebookStore
import core.data.local.cache.notebook.model.NotebookItem

/** Asks before the note at [position] of [adapter] is deleted from the store and the list. */
class DeleteNotebookDialog(activity: Activity, private val adapter: BaseQuickAdapter<*, *>, private val position: Int) :
    BaseDialog(activity) {

    override fun getLayoutId(): Int = R.layout.dialog_common_tip

    override fun initView() {
        findViewById<TextView>(R.id.nfodqln_vbenxs_qtntqu).text = "确定删除这条云签吗？"
        findViewById<View>(R.id.tv_cancle).setOnClickListener { dismiss() }
        findViewById<View>(R.id.tv_confirm).setOnClickListener {
            // The store is deleted first, while the row still exists, because getItem reads the
            // adapter by position.
            NotebookStore.delete(adapter.getItem(position) as NotebookItem)
            // removeAt also notifies the RecyclerView, so only that row disappears.
            adapter.removeAt(position)
            dismiss()
        }
    }
}
