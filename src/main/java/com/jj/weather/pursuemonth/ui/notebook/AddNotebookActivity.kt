/*
 * Reads its note, index and listener from NotebookEditor's static fields, which show must fill
 * before this activity starts. The picture button opens PicturePickerDialog, whose listener calls
 * addPicture and then refresh. saveNote copies both texts into the item, writes it to the store,
 * tells the listener and closes.
 */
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

    /**
     * This is the very object passed to show, not a copy, so addPicture and saveNote change the
     * caller's item too. With none set, a blank note is used.
     */
    private val item = NotebookEditor.item ?: NotebookItem()
    /**
     * Read when the activity is built; -1 means a new note.
     */
    private val index = NotebookEditor.index
    /**
     * Kept so AddPictureListener can dismiss it. Each tap builds a new dialog and overwrites this
     * field.
     */
    var pictureDialog: PicturePickerDialog? = null
        private set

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

    override fun initData() = refresh()

    fun addPicture(picture: NotebookImage) {
        item.image = picture
    }

    fun refresh() {
        // With no picture the image view keeps its layout default.
        item.image?.let { findViewById<ImageView>(R.id.iv_add_notebook_image).setImageResource(it.resId) }
    }

    fun saveNote() {
        item.title = findViewById<EditText>(R.id.et_add_notebook_title).text.toString()
        item.content = findViewById<EditText>(R.id.et_add_notebook_content).text.toString()
        // A new note is appended. An opened note replaces the store entry at its index, so that
        // index must still match the store's order.
        if (index < 0) NotebookStore.add(item) else NotebookStore.set(index, item)
        // Fires only after the store is written; a null listener is skipped.
        NotebookEditor.listener?.edit("add")
        finish()
    }
}
