/*
 * Loads one schedule by its noteId, shows it, and persists every edit at once. initData queries
 * the view model, and its observer fills the shared state (schedule, subtasks, images and the
 * title field) before calling refreshView. Each click handler changes schedule and then calls
 * saveSchedule, whether it is an inner class, a separate listener given this activity or a dialog
 * callback. saveSchedule snaps all-day ranges, rederives the date fields, serialises subtasks and
 * images, updates the row, sets the reminder, redraws and marks RESULT_OK. Most handlers use
 * schedule!!, so they expect the query to have delivered before a tap.
 */
package com.jj.weather.pursuemonth.ui.schedule

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.calendar.dialog.LunarDatePickerDialog
import app.calendar.dialog.PermissionRationaleDialog
import app.core.base.common.notes.data.bean.Subtask
import app.feature.common.common.ui.project.util.ProjectColors
import app.feature.common.common.ui.project.util.ProjectStore
import app.module.core.common.util.PermissionUtils
import app.planner.DecisionStore.DecisionStore.data.entity.entity.ScheduleBean
import app.util.dialog.DateTexts
import app.util.toast.ToastHelper
import base.core.common.module.helper.ActivityAliveGate
import com.example.notebook.model.MRProjectListBean
import com.galrelix.schedule.ScheduleViewModel
import com.galrelix.schedule.UpdateSchedule
import com.galrelix.schedule.querySchedule
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import common.base.util.ClickGuard.EventClickListener
import com.jj.weather.pursuemonth.R
import com.jj.weather.pursuemonth.ui.schedule.adapter.SubtaskAdapter
import com.jj.weather.pursuemonth.ui.schedule.dialog.NewCreateProjectDialogMR
import com.jj.weather.pursuemonth.ui.schedule.dialog.SelectorProjectDialogMR
import com.jj.weather.pursuemonth.ui.schedule.dialog.SelectorDateDialogMR
import com.jj.weather.pursuemonth.ui.schedule.dialog.SelectorPriorityDialogMR
import com.jj.weather.pursuemonth.ui.schedule.dialog.SelectorRemindTimeDialogMR
import com.jj.weather.pursuemonth.ui.schedule.dialog.SelectorRepeatTimeDialogMR
import com.jj.weather.pursuemonth.ui.schedule.dialog.SelectorScheduleTimeDialogMR
import com.weather.main.main.ui.schedule.main.ScheduleAlarmHelper
import common.core.base.util.model.schedule.bean.MRScheduleTimeBean
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Calendar

/**
 * The schedule editor, an activity opened with extra "noteId" (request code 100): title, times,
 * reminder, repeat, priority, project, subtasks and images, each change saved at once.
 */
class ScheduleEditorActivity: BaseDatabindActivity<FragmentScheduleBinding, ScheduleViewModel>() {
    private fun initStartTimeClick() {
        binding.tvStartTime.safeClick(StartTimeClickListener())
    }
    /**
     * Its editor property lets ScheduleTimeSelectListener, which receives this listener, reach
     * back to the activity.
     */
    inner class StartTimeClickListener: EventClickListener{
        val editor: ScheduleEditorActivity get() = this@ScheduleEditorActivity
        override fun onEventClick() {
            ActivityAliveGate.runAction(this@ScheduleEditorActivity) {
                // schedule must be loaded with both startTime and endTime set, or these !! throw
                // before any dialog appears.
                val startTime = schedule!!.startTime!!
                val endTime = schedule!!.endTime!!
                val allDay = schedule!!.allDay
                // Unlike the remind dialog, this one is rebuilt on each click from the schedule's
                // current times.
                val dateDialog = SelectorDateDialogMR(this@ScheduleEditorActivity, 2, false, startTime, endTime, allDay)
                dateDialog.dateSelectListener = ScheduleTimeSelectListener(this@StartTimeClickListener)
                dateDialog.show(supportFragmentManager, "date3")
            }
        }
    }

    /**
     * Cached remind dialog: null until the first tap on the reminder row, then kept for the life
     * of the activity.
     */
    private var remindTimeDialog: SelectorRemindTimeDialogMR? = null
    private fun initRemindTimeClick() {
        binding.tvRemindTime.safeClick(RemindTimeClickListener())
    }
    inner class RemindTimeClickListener: EventClickListener{
        override fun onEventClick() {
            ActivityAliveGate.runAction(this@ScheduleEditorActivity) {
                // The dialog is built only on the first click and then reused, so the all-day
                // flag, remind texts and index it holds come from the schedule at that moment and
                // are not refreshed on later clicks.
                if (remindTimeDialog == null){
                    val allDay = schedule!!.allDay
                    val remindTimeText = schedule!!.remindTimeText
                    val remindDateText = schedule!!.remindDateText
                    val remindIndex = schedule!!.remindIndex!!
                    remindTimeDialog = SelectorRemindTimeDialogMR(this@ScheduleEditorActivity, allDay, remindTimeText, remindDateText, remindIndex)
                }
                // The listener is replaced on every click before showing, so a reused dialog
                // always reports to the current handler.
                remindTimeDialog!!.remindTimeSelectListener = object : SelectorRemindTimeDialogMR.RemindTimeSelectListener{
                    override fun onRemindTimeSelected(label: String, remindIndex: Int, timeText: String?, dateText: String?) {
                        schedule!!.remindIndex = remindIndex
                        // Indexes of 7 or more update only remindIndex and keep the previously
                        // stored time and date texts.
                        if (remindIndex < 7){
                            schedule!!.remindTimeText = timeText
                            schedule!!.remindDateText = dateText
                        }
                        // Saving persists the new index and texts and, through
                        // ScheduleAlarmHelper, sets the reminder from them.
                        saveSchedule()
                    }
                }
                remindTimeDialog!!.show(supportFragmentManager, "selectorRemindTimeDialog")
            }
        }
    }

    /**
     * Supplied by Koin and shared by the first query, every save and the delete.
     */
    private val viewModel: ScheduleViewModel by viewModel()
    /**
     * The schedule being edited; null until scheduleLiveData delivers a non-null item, and
     * replaced by each later delivery.
     */
    var schedule: ScheduleBean? = null
    var selectorPriorityDialog: SelectorPriorityDialogMR? = null
    var selectProjectDialog: SelectorProjectDialogMR? = null
    var projectDialog: NewCreateProjectDialogMR? = null
    /**
     * Subtasks parsed from subtaskJson; also given to subtaskAdapter, and saveSchedule writes this
     * list back to subtaskJson.
     */
    var subtasks: MutableList<Subtask>? = null
    /**
     * Each tap on a subtask flips its done flag and then saves the whole schedule.
     */
    val subtaskAdapter = SubtaskAdapter { saveSchedule() }
    /**
     * Image address strings read from the images JSON; onActivityResult appends picks and
     * saveSchedule writes the list back. Only this class reassigns it.
     */
    var images = mutableListOf<String?>()
        private set

    /** The saved projects, the five built-in ones first (saved on first use). */
    val projectList: MutableList<MRProjectListBean>
        get() = ProjectStore.loadList().ifEmpty {
            (0..4).map { MRProjectListBean(lib.core.common.common.model.data.store.ProjectNames.builtInNames[it], it, it, false, it.toLong()) }
                .toMutableList().also { ProjectStore.saveAll(it) }
        }

    override fun getLayoutId(): Int = R.layout.fragment_schedule

    override fun createBinding(root: View) = FragmentScheduleBinding(root)

    /**
     * Only wires rows to their handlers; the content arrives later from initData's observer.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initStartTimeClick()
        initRemindTimeClick()
        bind(R.id.tv_done, ScheduleDoneClickListener(this))
        bind(R.id.tv_save_title, NoteTitleClickListener(this))
        bind(R.id.tv_end_time, EndTimeClickListener(this))
        bind(R.id.tv_start_date, StartDateClickListener(this))
        bind(R.id.tv_priority, PriorityClickListener(this))
        bind(R.id.tv_project, ProjectClickListener(this))
        bind(R.id.tv_project_new, NewProjectClickListener(this))
        bind(R.id.tv_subtask_add, SubtaskAddClickListener(this))
        click(R.id.tv_back) { finish() }
        click(R.id.tv_image) {
            // Without the storage permission a tip explains it before the system asks.
            if (PermissionUtils.isGranted(this)) SelectorLaunchAction(this).invoke()
            else PermissionRationaleDialog(this, 1).apply { setOnConfirmListener(PermissionRequestAction(this@ScheduleEditorActivity)) }.show()
        }
        click(R.id.tv_repeat) { showRepeatDialog() }
        click(R.id.tv_time_of_day) { showTimeOfDayDialog() }
        click(R.id.tv_lunar_date) { showDateDialog() }
        click(R.id.tv_delete) { delete() }
        findViewById<RecyclerView>(R.id.rv_subtask).apply {
            layoutManager = LinearLayoutManager(this@ScheduleEditorActivity)
            adapter = subtaskAdapter
        }
    }

    override fun initData() {
        // A missing noteId extra queries id 0.
        viewModel.querySchedule(intent.getIntExtra("noteId", 0))
        viewModel.scheduleLiveData.observe(this) { item ->
            if (item == null) return@observe
            schedule = item
            // Gson returns null for a null subtaskJson, so the list falls back to empty before it
            // reaches the adapter.
            subtasks = Gson().fromJson<MutableList<Subtask>>(item.subtaskJson, object : TypeToken<MutableList<Subtask>>() {}.type) ?: mutableListOf()
            subtaskAdapter.updateData(subtasks!!)
            // images becomes a new mutable list on each delivery, replacing any picks that have
            // not been saved.
            images = Gson().fromJson<List<String?>>(item.images, StringListToken().type)?.toMutableList() ?: mutableListOf()
            findViewById<EditText>(R.id.tv_note_title).setText(item.title)
            refreshView()
        }
    }

    private fun bind(id: Int, listener: EventClickListener) = findViewById<View>(id).safeClick(listener)

    /**
     * Wraps a plain lambda so it runs through ActivityAliveGate.runAction like the other handlers.
     */
    private fun click(id: Int, action: () -> Unit) = bind(id, object : EventClickListener {
        override fun onEventClick() = ActivityAliveGate.runAction(this@ScheduleEditorActivity, action)
    })

    /** Saves the edited schedule (its date fields follow its start), sets its reminder and shows it. */
    fun saveSchedule() {
        // Before the schedule has loaded, saving does nothing.
        val item = schedule ?: return
        // All-day ranges snap to whole days. A start at 14:30 becomes 00:00 that day. The end
        // becomes the last millisecond (00:00 + 86,399,999 ms = 23:59:59.999) of its own day, or
        // of the start's day if the end lay earlier.
        if (item.allDay) {
            item.startDayTime = dayStart(item.startDayTime)
            item.endDayTime = dayStart(maxOf(item.endDayTime, item.startDayTime)) + 86_399_999L
        }
        // The date fields are read back from an MRScheduleTimeBean built from the range. Hour and
        // minute change only for timed items, so an all-day item keeps its last time of day.
        val start = MRScheduleTimeBean(item.allDay, item.startDayTime, item.endDayTime)
        item.year = start.year
        item.month = start.month
        item.day = start.day
        item.week = start.week
        item.weekName = start.weekName
        if (!item.allDay) {
            item.hour = start.hour
            item.minute = start.minute
        }
        // A null subtasks list is stored as an empty JSON array.
        item.subtaskJson = Gson().toJson(subtasks.orEmpty())
        item.images = Gson().toJson(images)
        item.updateTime = System.currentTimeMillis()
        // Persists under the key "update_schedule", the same message the tab fragment reloads on.
        UpdateSchedule(viewModel, item, "update_schedule").invoke()
        viewModel.keyEventLiveData.observe(this, ScheduleUpdateObserver)
        // The reminder is set from the item only after its fields are final, and then the view is
        // redrawn.
        ScheduleAlarmHelper.scheduleReminder(item)
        refreshView()
        // Marks the result OK for the opener; the tab fragment reloads its day on request code
        // 100.
        setResult(RESULT_OK)
    }

    fun onNoteTitleSaved() {
        // Takes the trimmed text of the title field; requires a loaded schedule.
        schedule!!.title = findViewById<EditText>(R.id.tv_note_title).text.toString().trim()
        saveSchedule()
    }

    /** Switching between all-day and timed clears the reminder, whose choices differ between them. */
    fun resetReminder() {
        // refreshView labels the reminder from repeatType, and for all-day items it adds
        // remindTimeText only when repeatType isn't 0.
        schedule!!.repeatType = if (schedule!!.allDay) 7 else 0
    }

    fun onProjectSelected(item: MRProjectListBean?) {
        // A null selection changes nothing.
        if (item == null) return
        schedule!!.projectName = item.projectName
        onProjectLevel(item.iconLevel)
    }

    /** Takes the project colour of [level] (0 and 1 are the first colour). */
    fun onProjectLevel(level: Int) {
        schedule!!.colorName = ProjectColors.colorNameById()[level]
        saveSchedule()
    }

    fun showRationale() = ToastHelper.showToast("需要存储权限才能添加图片")

    fun refreshView() {
        val item = schedule ?: return
        // All-day items show dates only; timed ones also show hours and minutes, in the default
        // locale.
        val format = java.text.SimpleDateFormat(if (item.allDay) "yyyy-MM-dd" else "yyyy-MM-dd HH:mm")
        val start = Calendar.getInstance().apply { timeInMillis = item.startDayTime }
        binding.tvStartTime.text = "时间  " + (if (item.allDay) "全天 " else "") + format.format(item.startDayTime) + " - " + format.format(item.endDayTime)
        binding.tvRemindTime.text = "提醒  " + SelectorRemindTimeDialogMR.labelOf(item.repeatType) +
            if (item.allDay && item.repeatType != 0) " " + item.remindTimeText else ""
        text(R.id.tv_end_time, "结束  " + format.format(item.endDayTime))
        text(R.id.tv_start_date, "开始  ${item.year}年${item.month}月${item.day}日 ${item.weekName}")
        // The lunar text is computed from the start's year, 1-based month and day.
        text(R.id.tv_lunar_date, (if (item.isLunar) "农历日程" else "公历日程") +
            DateTexts.lunarDate(start[Calendar.YEAR], start[Calendar.MONTH] + 1, start[Calendar.DAY_OF_MONTH]))
        text(R.id.tv_time_of_day, "时刻  " + if (item.allDay) "全天" else "${item.hour}:${item.minute}")
        // repeatTimes 1 shows the daily label and 2 shows the weekDays text stored by the repeat
        // dialog; any other value shows none.
        text(R.id.tv_repeat, "重复  " + when (item.repeatTimes) { 1 -> "每天"; 2 -> item.weekDays; else -> "无" })
        // A priority outside LABELS shows the none label.
        text(R.id.tv_priority, "优先级  " + SelectorPriorityDialogMR.LABELS.getOrElse(item.priority) { "无" })
        text(R.id.tv_project, "项目  " + item.projectName)
        // Tints the header through the drawable level; an unknown colour name uses level 1.
        findViewById<ImageView>(R.id.iv_month_bg).drawable.level = ProjectColors.colorIndexByName()[item.colorName] ?: 1
        text(R.id.tv_done, if (item.isDone) "已完成" else "未完成")
        // Shows the subtask count against a limit of 10.
        text(R.id.tv_subtask_header, "子任务 ${subtasks?.size ?: 0}/10")
        text(R.id.tv_image, "图片 (${images.size})")
        // Subtasks flip in place, so the list is redrawn on every refresh.
        subtaskAdapter.notifyDataSetChanged()
    }

    private fun text(id: Int, text: String?) {
        findViewById<TextView>(id).text = text
    }

    /**
     * Local midnight of the day that holds millis.
     */
    private fun dayStart(millis: Long) = Calendar.getInstance().apply {
        timeInMillis = millis
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    /** Moves the start to [millis], the end with it. */
    private fun moveStart(millis: Long) {
        schedule!!.endDayTime += millis - schedule!!.startDayTime
        schedule!!.startDayTime = millis
    }

    private fun showRepeatDialog() {
        // The elvis return sits inside the argument, so with no schedule no dialog is built.
        val dialog = SelectorRepeatTimeDialogMR(this, schedule?.repeatTimes ?: return)
        dialog.setSelectorRepeatTimeListener(object : SelectorRepeatTimeDialogMR.SelectorRepeatTimeListener {
            override fun onRepeatTimeSelected(label: String, type: Int) {
                schedule!!.repeatTimes = type
                // The label becomes the weekDays text that refreshView shows for repeat type 2.
                schedule!!.weekDays = label
                saveSchedule()
            }
        })
        dialog.show(supportFragmentManager, "repeat")
    }

    private fun showTimeOfDayDialog() {
        val item = schedule ?: return
        val dialog = SelectorScheduleTimeDialogMR(this, 0, item.allDay, item.hour, item.minute)
        dialog.setSelectorScheduleTimeListener(object : SelectorScheduleTimeDialogMR.SelectorScheduleTimeListener {
            override fun onTimeSelected(allDay: Boolean, hour: String, min: String) {
                // Compared before allDay is overwritten, so a switch in either direction resets
                // the reminder.
                if (allDay != item.allDay) resetReminder()
                item.allDay = allDay
                // An all-day pick only stores the reminder time text. A timed pick moves the start
                // to that hour and minute on its current day and shifts the end by the same
                // amount; hour and min must be numeric for toInt.
                if (allDay) {
                    item.remindTimeText = "$hour:$min"
                } else {
                    moveStart(Calendar.getInstance().apply {
                        timeInMillis = item.startDayTime
                        set(Calendar.HOUR_OF_DAY, hour.toInt()); set(Calendar.MINUTE, min.toInt())
                    }.timeInMillis)
                }
                saveSchedule()
            }
        })
        dialog.show(supportFragmentManager, "time")
    }

    /** The solar/lunar date dialog: moves the start to the chosen day and keeps the calendar kind. */
    private fun showDateDialog() {
        val item = schedule ?: return
        // This Calendar is reused in onConfirm, so the chosen date keeps the start's time of day.
        val start = Calendar.getInstance().apply { timeInMillis = item.startDayTime }
        val dialog = LunarDatePickerDialog(this, start[Calendar.YEAR], start[Calendar.MONTH] + 1, start[Calendar.DAY_OF_MONTH])
        dialog.setListener(object : LunarDatePickerDialog.ConfirmListener {
            override fun onConfirm(year: Int, month: Int, day: Int) {
                start.set(year, month - 1, day)
                // Whether the pick was lunar is read from the dialog's calendar view at confirm
                // time.
                item.isLunar = dialog.calendarView.isLunar
                moveStart(start.timeInMillis)
                saveSchedule()
            }

            override fun onCancel() {}
        })
        dialog.show()
    }

    private fun delete() {
        // Deletes under the "update_schedule" key; with no schedule, nothing happens.
        viewModel.deleteSchedule(schedule ?: return, "update_schedule")
        // When the result arrives, ScheduleRefreshObserver sees it before the editor closes.
        viewModel.resultLiveData.observe(this) {
            ScheduleRefreshObserver.onChanged(it)
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 100 is the image pick. A missing SELECT_LIST adds nothing, but the schedule is
        // still saved.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            images.addAll(data?.getStringArrayListExtra(SelectorActivity.SELECT_LIST).orEmpty())
            saveSchedule()
        }
    }

    /** Passes a start-date pick to StartDateFieldsListener, then moves the start there and saves. */
    class StartDateSelectedListener(listener: StartDateClickListener) : SelectorDateDialogMR.DateSelectListener {
        val editor = listener.editor

        /**
         * Order matters: the picked fields are copied, the start (and the end with it) moves to
         * bean.startDate, and then saveSchedule rederives year, month, day, week and weekName from
         * the moved start, plus hour and minute for timed items.
         */
        override fun onTimeSelected(bean: MRScheduleTimeBean) {
            StartDateFieldsListener(StartDateSelectedRef(this)).onTimeSelected(bean)
            editor.moveStart(bean.startDate)
            editor.saveSchedule()
        }
    }
}
