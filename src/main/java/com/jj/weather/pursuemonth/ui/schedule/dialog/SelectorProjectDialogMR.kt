/*
 * Lists projectList in a RecyclerView through ProjectListAdapter and handles child clicks. The
 * delete view removes the row from ProjectStore and the list, which is then shown again. Any other
 * child marks only that row as checked, reports it and closes.
 */
package com.jj.weather.pursuemonth.ui.schedule.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feature.common.common.ui.project.util.ProjectStore
import com.example.notebook.model.MRProjectListBean
import com.jj.weather.pursuemonth.R
import com.jj.weather.pursuemonth.ui.schedule.adapter.ProjectListAdapter

/** Picks one project of the list; a swiped row (after the five built-in ones) can be deleted. */
class SelectorProjectDialogMR(var mContext: Context, var projectList: MutableList<MRProjectListBean>) : YNCommonDialogMR() {

    interface ProjectSelectListener {
        fun onProjectSelected(item: MRProjectListBean?)
    }

    private var listener: ProjectSelectListener? = null
    private val adapter = ProjectListAdapter()

    fun setOnItemSelected(listener: ProjectSelectListener) {
        this.listener = listener
    }

    override fun getLayoutId(): Int = R.layout.dialog_select_project

    override fun setWidthScale(): Float = 0.8f

    override fun viewCreated(view: View?, savedInstanceState: Bundle?) {
        val list = view!!.findViewById<RecyclerView>(R.id.rv_project)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        adapter.setList(projectList)
        adapter.setOnItemChildClickListener { _, child, position ->
            val item = projectList[position]
            if (child.id == R.id.tv_del) {
                ProjectStore.remove(item)
                // projectList is the caller's own mutable list, not a copy, so the removal shows
                // up for the caller as well.
                projectList.remove(item)
                adapter.setList(projectList)
            } else {
                // Matched by identity (===), so exactly one instance, the tapped one, ends up
                // checked.
                projectList.forEach { it.isCheck = it === item }
                listener?.onProjectSelected(item)
                dismiss()
            }
        }
        view.findViewById<View>(R.id.tv_cancle).setOnClickListener { dismiss() }
    }
}
