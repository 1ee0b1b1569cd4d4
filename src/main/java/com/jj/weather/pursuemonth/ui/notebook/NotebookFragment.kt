package com.jj.weather.pursuemonth.ui.notebook

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.jj.weather.pursuemonth.R
import com.jj.weather.pursuemonth.ui.base.YXBaseFragment
import core.data.local.cache.common.time.DateUtils
import core.data.local.cache.notebook.model.NotebookStore
import core.data.local.cache.notebook.model.NotebookEditListener
import core.data.local.cache.notebook.model.NotebookItem
import core.utils.common.ClickUtils
import core.utils.common.YXStatusBarUtils
import kotlinx.android.synthetic.main.fragment_notebook.*

class NotebookFragment : YXBaseFragment(), NotebookEditListener {

    private var notebookAdapter: NotebookAdapter? = null
    // Captured once when the fragment is created, so every added item gets this date even if the
    // screen stays open past midnight. Internal so AddNoteAction can read it.
    internal var creationDate: IntArray = DateUtils.getCurrentDate()
    private var deleteNotebookDialog: DeleteNotebookDialog? = null
    private var notes: MutableList<NotebookItem> = ArrayList()

    override fun getLayoutResId(): Int {
        return R.layout.fragment_notebook
    }

    override fun initView() {
        YXStatusBarUtils.setStatusBarPadding(requireActivity(), rl_notebook_top)
        YXStatusBarUtils.applyStatusBarStyle(requireActivity())
        ClickUtils.setOnEventClick(iv_notebook_add, object : ClickUtils.OnEventClickListener {
            override fun onEventClick() {
                AddNoteAction(this@NotebookFragment).invoke()
            }
        })
        // Clicks on this view are deliberately ignored
        ClickUtils.setOnEventClick(oopyaxc_gsvmjn_qfks, object : ClickUtils.OnEventClickListener {
            override fun onEventClick() {}
        })
        val layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
        recycler_notebook.layoutManager = layoutManager
        notebookAdapter = NotebookAdapter()
        recycler_notebook.adapter = notebookAdapter
        notebookAdapter?.addChildClickViewIds(R.id.iv_notebook_delete)
        notebookAdapter?.setOnItemChildClickListener(DeleteNoteClickListener(this))
        notebookAdapter?.setOnItemLongClickListener(DeleteNoteLongClickListener(this))
    }

    override fun initData() {
        loadNotes()
    }

    // The notebook and life-track tabs share one store: a tab shown again shows what the other changed.
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) loadNotes()
    }

    private fun loadNotes() {
        // Reloaded from the store on every refresh; toMutableList builds a new list, so the
        // adapter never shares the store's own list.
        notes = NotebookStore.getNotebookList().toMutableList()
        if (notes.isNotEmpty()) {
            notebookAdapter?.setNewInstance(notes)
        } else {
            notebookAdapter?.setNewInstance(notes)
            // Nothing saved yet: show the empty placeholder
            notebookAdapter?.setEmptyView(R.layout.item_empty)
        }
    }

    // Only the exact status "add" reloads the list; any other status leaves the shown items
    // unchanged.
    override fun edit(status: String) {
        if (status == "add")
            loadNotes()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
