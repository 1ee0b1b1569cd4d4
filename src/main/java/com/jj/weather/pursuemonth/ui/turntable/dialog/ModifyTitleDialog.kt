/*
 * Holds a title editor: initView fills the text field with the starting title, and the confirm
 * button hands the field's current text to the callback set through setCallback. If no callback is
 * set, confirm does nothing.
 */
package com.jj.weather.pursuemonth.ui.turntable.dialog

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.app.dialog.BaseDialog
import com.jj.weather.pursuemonth.R

/** Edits the turntable's title: starts from [title] and hands the text on when 确定 is pressed. */
class ModifyTitleDialog(activity: Activity, private val title: String) : BaseDialog(activity) {

    /**
     * Builds the dialog on the fragment's activity, so the fragment must already be attached.
     */
    constructor(fragment: Fragment, title: String) : this(fragment.requireActivity(), title)

    interface Callback {
        fun modify(content: String)
    }

    private var callback: Callback? = null

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    override fun getLayoutId(): Int = R.layout.dialog_modify_title

    override fun initView() {
        val edit = findViewById<EditText>(R.id.et_modify_title)
        edit.setText(title)
        findViewById<View>(R.id.tv_modify_title_sure).setOnClickListener {
            // The text is read at click time, so it includes the user's edits and may be empty.
            callback?.modify(edit.text.toString())
        }
    }
}
