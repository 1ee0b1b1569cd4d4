/*
 * Robolectric tests of ScheduleEditorActivity editing one stored schedule. Each test instance
 * saves a schedule that starts tomorrow at 10:00, opens the editor with its id as the noteId
 * extra, and waits until the editor has loaded it. Edits go through the activity and its tagged
 * dialog fragments. Results are read back with stored inside waitUntil, because the writes finish
 * off the main thread. Tests end by taking the controller through pause, stop and destroy.
 */
package com.jj.weather.pursuemonth.schedule

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.contrarywind.view.WheelView
import com.jj.weather.pursuemonth.R
import com.jj.weather.pursuemonth.ui.schedule.ScheduleEditorActivity
import com.jj.weather.pursuemonth.ui.schedule.SelectorActivity
import lib.core.common.common.model.data.store.ProjectNames
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ScheduleEditorTest {

    /**
     * Tomorrow at 10:00 keeps the schedule in the future whatever time the test runs.
     */
    private val start = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1); set(Calendar.HOUR_OF_DAY, 10); set(Calendar.MINUTE, 0) }.timeInMillis
    private val id = saveSchedule("旧标题", start).id
    private val controller = Robolectric.buildActivity(ScheduleEditorActivity::class.java, Intent().putExtra("noteId", id)).setup()
    private val editor = controller.get()

    init {
        // Loading is asynchronous, and without this wait clicks could reach an editor whose
        // schedule is still null.
        waitUntil { editor.schedule != null }
    }

    private fun click(id: Int, root: View = editor.window.decorView) {
        // Each click first moves the fake clock one second, so consecutive clicks never share a
        // timestamp.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        root.findViewById<View>(id).performClick()
    }

    private fun dialog(tag: String): View {
        // Dialog fragments attach only after looper passes, so this waits for the tagged
        // fragment's view before returning it.
        waitUntil { editor.supportFragmentManager.findFragmentByTag(tag)?.view != null }
        return editor.supportFragmentManager.findFragmentByTag(tag)!!.requireView()
    }

    @Test
    fun titleTimePriorityProjectAndSubtaskAreSaved() {
        editor.findViewById<EditText>(R.id.tv_note_title).setText("新标题")
        click(R.id.tv_save_title)
        waitUntil { stored(id).title == "新标题" }

        click(R.id.tv_time_of_day)
        dialog("time").findViewById<WheelView>(R.id.hour).setCurrentItem(15)
        dialog("time").findViewById<WheelView>(R.id.min).setCurrentItem(30)
        click(R.id.tv_confirm, dialog("time"))
        waitUntil { Calendar.getInstance().apply { timeInMillis = stored(id).startDayTime }.let { it[Calendar.HOUR_OF_DAY] == 15 && it[Calendar.MINUTE] == 30 } }
        // The one-hour length that saveSchedule gives is kept: moving the start to 15:30 moves the
        // end with it.
        assertEquals(3_600_000L, stored(id).endDayTime - stored(id).startDayTime)

        click(R.id.tv_priority)
        // check(4) selects the radio button whose view id is 4; the saved priority becomes 3 and
        // the content becomes 高.
        dialog("selectorPriorityDialog").findViewById<RadioGroup>(R.id.rg_options).check(4)
        click(R.id.tv_confirm, dialog("selectorPriorityDialog"))
        waitUntil { stored(id).priority == 3 }
        assertEquals("高", stored(id).content)

        click(R.id.tv_project)
        val list = dialog("selecotProjectDialog").findViewById<RecyclerView>(R.id.rv_project)
        // The dialog's list is measured and laid out by hand so that view holders exist; position
        // 2 is the 生活 project with monthbg_color_2.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.iv_selector).performClick()
        waitUntil { stored(id).projectName == "生活" }
        assertEquals("monthbg_color_2", stored(id).colorName)

        editor.findViewById<EditText>(R.id.et_subtask).setText("买票")
        click(R.id.tv_subtask_add)
        waitUntil { stored(id).subtaskJson!!.contains("买票") }
        controller.pause().stop().destroy()
    }

    @Test
    fun subtasksNeedTextAndStopAtTen() {
        click(R.id.tv_subtask_add)
        assertEquals("请输入子任务内容", ShadowToast.getTextOfLatestToast())
        // Eleven adds, each with text: ten are accepted and the eleventh is refused with a toast,
        // so 子任务10 never reaches storage.
        repeat(11) {
            editor.findViewById<EditText>(R.id.et_subtask).setText("子任务$it")
            click(R.id.tv_subtask_add)
        }
        assertEquals("子任务最多可创建10条", ShadowToast.getTextOfLatestToast())
        assertEquals(10, editor.subtasks!!.size)
        waitUntil { stored(id).subtaskJson!!.contains("子任务9") }
        assertTrue(!stored(id).subtaskJson!!.contains("子任务10"))
        controller.pause().stop().destroy()
    }

    @Test
    fun newProjectNamesItsColourLevel() {
        click(R.id.tv_project_new)
        val created = dialog("newCreatProjectDialog")
        created.findViewById<EditText>(R.id.et_project_name).setText("健身")
        (created.findViewById<View>(R.id.ly_colors) as android.view.ViewGroup).getChildAt(6).performClick()
        // Colour child 6 gives monthbg_color_7 and stores 健身 at ProjectNames index 7, leaving 生活
        // at index 2.
        click(R.id.tv_confirm, created)
        waitUntil { stored(id).projectName == "健身" }
        assertEquals("monthbg_color_7", stored(id).colorName)
        assertEquals("健身", ProjectNames.projectNames[7])
        assertEquals("生活", ProjectNames.projectNames[2])
        controller.pause().stop().destroy()
    }

    @Test
    fun aLunarDatePickIsSavedAsLunar() {
        click(R.id.tv_lunar_date)
        val dialog = ShadowDialog.getLatestDialog()
        // After the second of these clicks in the lunar dialog, the saved schedule has isLunar
        // set.
        dialog.findViewById<View>(R.id.cuawyd_vyyzq_fdepj).performClick()
        dialog.findViewById<View>(R.id.goudhi_uprqnn_vqsylqm).performClick()
        waitUntil { stored(id).isLunar }
        controller.pause().stop().destroy()
    }

    @Test
    fun imagesAskThroughTheTipThenOpenTheSelectorOnce() {
        click(R.id.tv_image)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        val request = shadowOf(editor).lastRequestedPermission
        shadowOf(editor.application).grantPermissions(*request.requestedPermissions)
        // The permission result is delivered by hand with every entry 0, which is
        // PERMISSION_GRANTED.
        editor.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
        // Draining every started-for-result intent and keeping only the SelectorActivity ones
        // checks that the selector opened exactly once, with request code 100.
        val started = generateSequence { shadowOf(editor).nextStartedActivityForResult }
            .filter { it.intent.component?.className == SelectorActivity::class.java.name }.toList()
        assertEquals(listOf(100), started.map { it.requestCode })
    }
}
