package com.jj.weather.pursuemonth.ui.lifetrack

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.jj.weather.pursuemonth.ui.notebook.DeleteNotebookDialog

/** The row's delete button asks to delete its note. */
class NotebookDeleteClickListener(private val fragment: LifeTrackFragment) : OnItemChildClickListener {

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        DeleteNotebookDialog(fragment.requireActivity(), adapter, position).show()
    }
}
