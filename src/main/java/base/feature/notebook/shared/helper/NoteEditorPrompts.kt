/*
 * Builds a NoteTipDialog titled 提示 with the given message and the cancel button shown, and hooks
 * block to confirm only. Since no cancel listener is set, cancel just closes the dialog.
 */
package base.feature.notebook.shared.helper

import app.widget.dialog.common.tip.notebook.NoteTipDialog
import com.jj.weather.pursuemonth.ui.notebook.AddNotebookActivity

/** The note editor's prompts: each runs its block once the user confirms. */
object NoteEditorPrompts {

    fun showSaveDialog(owner: AddNotebookActivity, block: () -> Unit) =
        show(owner, "当前编辑的内容还未保存，退出后将清空内容，是否提出？", block)

    fun showConfirmDialog(owner: AddNotebookActivity, block: () -> Unit) = show(owner, "确定保存修改吗？", block)

    private fun show(owner: AddNotebookActivity, content: String, block: () -> Unit) {
        val dialog = NoteTipDialog(owner, "提示", content)
        dialog.setOnConfirmClickListener(object : NoteTipDialog.OnConfirmClickListener {
            // block runs before the dialog dismisses itself, because NoteTipDialog's confirm
            // handler calls the listener first.
            override fun onClick() = block()
        })
        dialog.show()
    }
}
