package com.jj.weather.pursuemonth.ui.notebook

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import base.feature.notebook.shared.data.picture.NotebookImage
import com.jj.weather.pursuemonth.R
import com.jj.weather.pursuemonth.ui.base.YXBaseActivity
import common.base.util.ClickGuard
import core.data.local.cache.notebook.model.NotebookStore
import core.data.local.cache.notebook.model.NotebookItem

/** The note editor: title, content and a picture of the catalogue, saved to the notebook store. */
class AddNotebookActivity : YXBaseActivity() {

    private val item = NotebookEditor.item ?: NotebookItem()
    private val index = NotebookEditor.index
    private var pictureDialog: PicturePickerDialog? = null

    override fun getLayoutId(): Int = R.layout.activity_add_notebook

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<EditText>(R.id.et_add_notebook_title).setText(item.title)
        findViewById<EditText>(R.id.et_add_notebook_content).setText(item.content)
        ClickGuard.bindClick(findViewById(R.id.tv_add_notebook_save), SaveClickListener(this))
        ClickGuard.bindClick(findViewById(R.id.tv_add_notebook_back), CancelClickListener(this))
        findViewById<View>(R.id.tv_add_notebook_picture).setOnClickListener {
            pictureDialog = PicturePickerDialog(this, AddPictureListener(this)).apply { show() }
        }
    }

    override fun initData() = refresh(this)

    companion object {
        fun finishEdit(owner: AddNotebookActivity) = owner.finish()

        fun currentDialog(owner: AddNotebookActivity): PicturePickerDialog? = owner.pictureDialog

        fun addPicture(owner: AddNotebookActivity, picture: NotebookImage) {
            owner.item.image = picture
        }

        fun refresh(owner: AddNotebookActivity) {
            owner.item.image?.let { owner.findViewById<ImageView>(R.id.iv_add_notebook_image).setImageResource(it.resId) }
        }

        fun saveNote(owner: AddNotebookActivity) {
            owner.item.title = owner.findViewById<EditText>(R.id.et_add_notebook_title).text.toString()
            owner.item.content = owner.findViewById<EditText>(R.id.et_add_notebook_content).text.toString()
            if (owner.index < 0) NotebookStore.add(owner.item) else NotebookStore.set(owner.index, owner.item)
            NotebookEditor.listener?.edit("add")
            owner.finish()
        }
    }
}
