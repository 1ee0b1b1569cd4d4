/*
 * Builds a row of 18 colour swatches and keeps the tapped one in level. On confirm it creates an
 * MRProjectListBean from the trimmed name and level, adds it to ProjectStore and notifies both
 * listeners. projectName can be set before or after showing: its setter writes into the name field
 * once the view exists, and viewCreated copies it in for the earlier case. showColors reruns on
 * every tap, so exactly one swatch is drawn at full colour.
 */
package com.jj.weather.pursuemonth.ui.schedule.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.feature.common.common.ui.project.util.ProjectColors
import app.feature.common.common.ui.project.util.ProjectStore
import app.util.toast.ToastHelper
import com.example.notebook.model.MRProjectListBean
import com.jj.weather.pursuemonth.R

/**
 * Creates a project: a name and one of the 18 colour levels. The project is kept in the project
 * list and reported with its id, level and name.
 */
class NewCreateProjectDialogMR(var mContext: Context, val type: Int) : YNCommonDialogMR() {

    interface ProjectCreateListener {
        fun onProjectCreated(index: Int, level: Int, projectName: String)
    }

    interface OnProjectConfirmListener {
        fun onProjectConfirm(projectId: Int, position: Int, projectName: String)
    }

    private var createListener: ProjectCreateListener? = null
    private var confirmListener: OnProjectConfirmListener? = null
    /**
     * Colour level 1..18, equal to the swatch's child index plus one; it starts at 1 and keeps its
     * value when the same dialog instance is shown again.
     */
    private var level = 1

    /** The name the dialog opens with. */
    var projectName: String = ""
        set(value) {
            field = value
            // view is null before creation and after destruction, so the ?. call skips the UI then
            // and only the field changes.
            view?.findViewById<EditText>(R.id.et_project_name)?.setText(value)
        }

    fun setName(name: String) {
        projectName = name
    }

    fun setOnProjectSelectedListener(listener: ProjectCreateListener) {
        createListener = listener
    }

    fun setOnProjectConfirmListener(listener: OnProjectConfirmListener) {
        confirmListener = listener
    }

    override fun getLayoutId(): Int = R.layout.dialog_new_project

    override fun setWidthScale(): Float = 0.8f

    override fun viewCreated(view: View?, savedInstanceState: Bundle?) {
        view!!.findViewById<EditText>(R.id.et_project_name).setText(projectName)
        val colors = view.findViewById<LinearLayout>(R.id.ly_colors)
        // LayoutParams sizes are raw pixels, 72 by 72 with a 12-pixel end margin; child i - 1 is
        // swatch i, which showColors relies on.
        for (i in 1..18) {
            colors.addView(View(context).apply { setOnClickListener { level = i; showColors(colors) } }, LinearLayout.LayoutParams(72, 72).apply { marginEnd = 12 })
        }
        showColors(colors)
        view.findViewById<View>(R.id.tv_cancle).setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.tv_confirm).setOnClickListener {
            val name = view.findViewById<EditText>(R.id.et_project_name).text.toString().trim()
            if (name.isEmpty()) {
                ToastHelper.showToast("请输入项目名称")
                return@setOnClickListener
            }
            val project = MRProjectListBean(name, level, level, false, System.currentTimeMillis())
            ProjectStore.add(project)
            createListener?.onProjectCreated(project.id.toInt(), level, name)
            // Both listeners get the same values; the confirm listener receives level as its
            // position, which ScheduleCreateProjectClickListener uses as a drawable level and list
            // index.
            confirmListener?.onProjectConfirm(project.id.toInt(), level, name)
            dismiss()
        }
    }

    /** The chosen colour in full, the others faded. */
    private fun showColors(colors: LinearLayout) {
        for (i in 1..18) {
            // Maps swatch i to a colour name and then to a colour resource; the !! throws if
            // either map lacks an entry for i. Unselected swatches get withAlpha(color, 30).
            val color = ContextCompat.getColor(requireContext(), ProjectColors.colorResByName()[ProjectColors.colorNameById()[i]]!!)
            colors.getChildAt(i - 1).setBackgroundColor(if (i == level) color else ProjectColors.withAlpha(color, 30))
        }
    }
}
