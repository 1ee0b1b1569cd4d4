/*
 * Shows a month calendar and, below it, the selected day's schedules in two lists. Selecting a day
 * by tap, swipe or onDateSelected runs loadDay, which queries that day's time range. The
 * timeLiveData observer splits the result, keeps both halves for the item click listeners and
 * hands them to the adapters. The day reloads again when an editor started with request code 100
 * returns, or when an "update_schedule" MessageEvent arrives on the EventBus. The fragment joins
 * the EventBus in initView and leaves it in onDestroyView.
 */
package com.jj.weather.pursuemonth.ui.schedule

import android.content.Intent
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.module.base.core.model.text.value.MessageEvent
import app.planner.DecisionStore.DecisionStore.data.entity.entity.ScheduleBean
import com.bigkoo.pickerview.view.TimePickerView
import com.galrelix.schedule.InsertScheduleCoroutine
import com.galrelix.schedule.ScheduleViewModel
import com.galrelix.schedule.queryScheduleByTime
import com.jj.weather.pursuemonth.R
import com.jj.weather.pursuemonth.ui.base.YXBaseFragment
import com.jj.weather.pursuemonth.ui.schedule.adapter.ScheduleListAdapter
import com.jj.weather.pursuemonth.ui.schedule.calendarview.CalendarView
import com.jj.weather.pursuemonth.ui.schedule.dialog.BottomScheduleCreateDialog
import com.weather.main.main.ui.schedule.main.ScheduleAlarmHelper
import common.base.util.ClickGuard
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Calendar
import java.util.Date

/**
 * The schedule tab: a month calendar over the selected day's schedules, the unfinished ones
 * ([unfinishedItems]) above the finished ones ([finishedItems]). Lists reload on "update_schedule".
 */
class ScheduleTabFragment : YXBaseFragment() {

    private val viewModel: ScheduleViewModel by viewModel()
    private val unfinishedAdapter = ScheduleListAdapter()
    private val finishedAdapter = ScheduleListAdapter()
    var createDialog: BottomScheduleCreateDialog? = null
    lateinit var timePicker: TimePickerView
    /**
     * Kept in the same order as unfinishedAdapter's rows, because the item click listeners index
     * it by the tapped position; null until the first query result.
     */
    var unfinishedItems: List<ScheduleBean>? = null
    var finishedItems: List<ScheduleBean>? = null

    /**
     * Looked up on every access, so it works only while the fragment has a view.
     */
    private val calendarView get() = requireView().findViewById<CalendarView>(R.id.bglzme_zxay_qjjxnzt)

    override fun getLayoutResId(): Int = R.layout.fragment_schedule_tab

    override fun initView() {
        ClickGuard.bindClick(requireView().findViewById(R.id.tv_date), DateClickListener(this))
        ClickGuard.bindClick(requireView().findViewById(R.id.tv_create), CreateScheduleClickListener(this))
        list(R.id.rv_note, unfinishedAdapter).setOnItemClickListener(UnfinishedItemClickListener(this))
        list(R.id.rv_second_note, finishedAdapter).setOnItemClickListener(FinishedItemClickListener(this))
        // Every selection, including the scroll from onDateSelected, reloads the day.
        calendarView.onCalendarSelect = { loadDay() }
        viewModel.timeLiveData.observe(viewLifecycleOwner) { items ->
            val (done, open) = items.partition { it.isDone }
            unfinishedItems = open
            finishedItems = done
            unfinishedAdapter.setList(open)
            finishedAdapter.setList(done)
        }
        viewModel.resultLiveData.observe(viewLifecycleOwner, ScheduleRefreshObserver)
        // The guard keeps a re-created view from registering twice; onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun initData() = loadDay()

    private fun list(id: Int, adapter: ScheduleListAdapter): ScheduleListAdapter {
        requireView().findViewById<RecyclerView>(id).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        return adapter
    }

    /** Loads the selected day's schedules. */
    private fun loadDay() {
        val day = calendarView.selectedCalendar
        requireView().findViewById<TextView>(R.id.tv_date).text = "${day.year}年${day.month}月${day.day}日"
        // The range runs from local midnight to 86,399,999 ms later, the last millisecond of the
        // same day.
        viewModel.queryScheduleByTime(day.timeInMillis, day.timeInMillis + 86_399_999L)
    }

    /** Inserts a created schedule, then sets its reminder once its row id is known. */
    fun saveSchedule(item: ScheduleBean) {
        // The insert runs in the view model's scope. Only after it does the observer read the new
        // row id, converted to Int, so the reminder carries the saved id.
        viewModel.viewModelScope.launch {
            InsertScheduleCoroutine(viewModel, item, "update_schedule").run()
            viewModel.insertResultLiveData.observe(viewLifecycleOwner) { id ->
                item.id = id.toInt()
                ScheduleAlarmHelper.scheduleReminder(item)
            }
        }
    }

    fun onDateSelected(date: Date) {
        val picked = Calendar.getInstance().apply { time = date }
        // The month is converted to the 1-based form the calendar view uses; scrolling fires
        // onCalendarSelect, which reloads.
        calendarView.scrollToCalendar(picked[Calendar.YEAR], picked[Calendar.MONTH] + 1, picked[Calendar.DAY_OF_MONTH])
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads on any result code from the editor; the view check skips calls that arrive after
        // the view is gone.
        if (requestCode == 100 && view != null) loadDay()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScheduleEvent(event: MessageEvent) {
        // Delivered on the main thread; other messages are ignored.
        if (event.message == "update_schedule" && view != null) loadDay()
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }
}
