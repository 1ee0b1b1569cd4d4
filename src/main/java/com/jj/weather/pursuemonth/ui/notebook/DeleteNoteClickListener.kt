/*
 * Takes any Fragment so more than one grid can share it. Each tap builds a fresh
 * DeleteNotebookDialog for the adapter and the tapped position.
 */
package com.jj.weather.pursuemonth.ui.notebook

import android.view.View
import androidx.fragment.app.Fragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener

/** The row's delete button asks to delete its note (the notebook and life-track grids). */
class DeleteNoteClickListener(private val fragment: Fragment) : OnItemChildClickListener {

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        DeleteNotebookDialog(fragment.requireActivity(), adapter, position).show()
    }
}
