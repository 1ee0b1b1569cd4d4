/*
 * Robolectric tests of the notebook list reached through the home screen's 云签 tab. They cover
 * adding a note with a picture, deleting one, refusing blank fields and formatting row timestamps.
 * Notes are seeded or read through NotebookStore, which keeps them across HomeActivity instances
 * within a test. The list is checked through the RecyclerView's adapter and view holders. Dialogs
 * are answered through ShadowDialog's latest dialog, so each confirm must follow the action that
 * opened that dialog.
 */
package com.jj.weather.pursuemonth.notebook

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.main.HomeActivity
import com.jj.weather.pursuemonth.tapTab
import com.jj.weather.pursuemonth.R
import com.jj.weather.pursuemonth.ui.notebook.AddNotebookActivity
import com.jj.weather.pursuemonth.ui.notebook.NotebookEditor
import core.data.local.cache.notebook.model.NotebookStore
import core.data.local.cache.notebook.model.NotebookItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NotebookTest {

    private fun openTab(): HomeActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.tapTab("云签")
        idle()
        return home
    }

    /**
     * Runs everything queued on the main looper within the next second of fake time.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun grid(home: HomeActivity) = home.findViewById<RecyclerView>(R.id.recycler_notebook)

    /**
     * Throws when the row at index has no bound view holder, for example when it is not laid out.
     */
    private fun row(home: HomeActivity, index: Int): View = grid(home).findViewHolderForAdapterPosition(index)!!.itemView

    private fun confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        idle()
    }

    @Test
    fun addedNoteWithPictureIsListedAfterRestart() {
        val home = openTab()
        home.findViewById<View>(R.id.iv_notebook_add).performClick()
        // The editor is built from the intent the add button started, so it gets the same extras
        // the real flow passes.
        val editor = Robolectric.buildActivity(AddNotebookActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        editor.findViewById<EditText>(R.id.et_add_notebook_title).setText("买菜")
        editor.findViewById<EditText>(R.id.et_add_notebook_content).setText("西红柿")
        editor.findViewById<View>(R.id.tv_add_notebook_picture).performClick()
        // Child 1 of the picker row is chosen, and the restarted list later shows
        // R.mipmap.icon_notebook_two, so that child maps to that picture.
        ShadowDialog.getLatestDialog().findViewById<LinearLayout>(R.id.ll_picture_picker).getChildAt(1).performClick()
        confirmDialog()
        editor.findViewById<View>(R.id.tv_add_notebook_save).performClick()
        confirmDialog()
        assertEquals(true, editor.isFinishing)

        // A second HomeActivity stands in for a restart, so the note must come back from
        // NotebookStore.
        val again = openTab()
        assertEquals(1, grid(again).adapter!!.itemCount)
        assertEquals("买菜", row(again, 0).findViewById<TextView>(R.id.tv_notebook_title).text.toString())
        val picture = row(again, 0).findViewById<ImageView>(R.id.iv_notebook_image).drawable
        assertEquals(R.mipmap.icon_notebook_two, shadowOf(picture).createdFromResId)
    }

    @Test
    fun deleteRemovesTheNote() {
        NotebookStore.add(NotebookItem(title = "旧的", content = "内容"))
        val home = openTab()
        row(home, 0).findViewById<View>(R.id.iv_notebook_delete).performClick()
        confirmDialog()
        assertEquals(0, NotebookStore.getNotebookList().size)
        assertEquals(0, grid(home).adapter!!.itemCount)
    }

    @Test
    fun blankFieldsAreRefused() {
        // Cleared before the editor is built, so the editor opens with no item set.
        NotebookEditor.item = null
        val editor = Robolectric.buildActivity(AddNotebookActivity::class.java).setup().get()
        val save = editor.findViewById<View>(R.id.tv_add_notebook_save)
        save.performClick()
        assertEquals("请编辑云签标题", ShadowToast.getTextOfLatestToast())
        editor.findViewById<EditText>(R.id.et_add_notebook_title).setText("标题")
        idle()
        save.performClick()
        assertEquals("请编辑云签内容", ShadowToast.getTextOfLatestToast())
        assertEquals(0, NotebookStore.getNotebookList().size)
    }

    @Test
    fun rowShowsMonthDayAndHalfDay() {
        // Rows appear newest first, so the 5/7 note is row 0. Its 12 and 30 show as 下午12:30, and
        // the other note's 11 and 5 become 上午11:05. So the minute is padded to two digits and hour
        // 12 counts as afternoon.
        NotebookStore.add(NotebookItem(addCdate = intArrayOf(2024, 5, 6, 11, 11, 5)))
        NotebookStore.add(NotebookItem(addCdate = intArrayOf(2024, 5, 7, 12, 12, 30)))
        val home = openTab()
        fun text(index: Int, id: Int) = row(home, index).findViewById<TextView>(id).text.toString()
        assertEquals("5/7", text(0, R.id.tv_notebook_date))
        assertEquals("下午12:30", text(0, R.id.tv_notebook_day))
        assertEquals("上午11:05", text(1, R.id.tv_notebook_day))
    }
}
