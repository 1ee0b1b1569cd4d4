/*
 * At setup, builds one ImageView per NotebookImage value in the enum's declared order. Each view
 * gets size 0 and weight 1, so all share the row equally. A tap only reports the picture, and
 * dismissing is left to the listener.
 */
package com.jj.weather.pursuemonth.ui.notebook

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import base.feature.notebook.shared.data.picture.NotebookImage
import com.app.dialog.BaseDialog
import com.jj.weather.pursuemonth.R

/** Shows the notebook's pictures in a row; a tap hands the picture to [listener]. */
class PicturePickerDialog(context: Context, private val listener: OnPicturePickedListener) : BaseDialog(context) {

    interface OnPicturePickedListener {
        fun onPicturePicked(picture: NotebookImage)
    }

    override fun getLayoutId(): Int = R.layout.dialog_picture_picker

    override fun initView() {
        val row = findViewById<LinearLayout>(R.id.ll_picture_picker)
        NotebookImage.values().forEach { picture ->
            val view = ImageView(context)
            view.setImageResource(picture.resId)
            view.setOnClickListener { listener.onPicturePicked(picture) }
            row.addView(view, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
    }
}
