/*
 * Shows a centred dialog on a transparent background with a calendar view, a title for the
 * selected date, solar and lunar toggles, cancel and confirm buttons, and a bottom container that
 * ContainerLoader fills. onCreate sets the layout and then wires the views, so the lateinit views
 * exist only once the dialog is created. Date changes in the calendar view update the year, month
 * and day fields and redraw the title, and the toggles switch both the title format and the view's
 * mode. Confirm and cancel tell confirmListener, if one is set, and then dismiss.
 */
package app.calendar.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.jj.weather.pursuemonth.R
import com.jj.weather.pursuemonth.calendarcore.weiget.CalendarView

import java.util.Calendar

import app.common.dialog.dialog.lunar.util.LunarUtils
import app.common.dialog.dialog.loader.ContainerLoader
import app.util.dialog.DateTexts
import app.util.dialog.WeekHelper

/**
 * Date-picking dialog. year, month and day hold the shown date, with month 1-based (1..12);
 * confirm reports the date the calendar view holds at that moment, and cancel reports nothing.
 */
class LunarDatePickerDialog(
    val activity: Activity,
    private var year: Int,
    private var month: Int,
    private var day: Int
) : Dialog(activity, R.style.lafq_kkbrm_zzlkffl) {

    /**
     * Starts in solar mode, so the first title uses the month/day format.
     */
    private var isLunar = false

    // 公开的组件，外部可以设置或操作
    lateinit var solarButton: TextView
    lateinit var lunarButton: TextView
    lateinit var calendarView: CalendarView
    lateinit var titleView: TextView

    // 回调接口
    var confirmListener: ConfirmListener? = null

    /**
     * Passing null removes the callback; confirm and cancel then only dismiss.
     */
    fun setListener(listener: ConfirmListener?) {
        confirmListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.encot_rlpw)
        // Touching outside or pressing back closes the dialog without calling onCancel; only the
        // cancel button reaches the listener.
        setCanceledOnTouchOutside(true)
        setCancelable(true)

        window!!.attributes.gravity = Gravity.CENTER
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Must follow setContentView, because findViewById searches the content set above; reading
        // a lateinit view before onCreate throws UninitializedPropertyAccessException.
        initViews()
    }

    private fun initViews() {
        solarButton = findViewById(R.id.nrafu_lluiq)
        lunarButton = findViewById(R.id.cuawyd_vyyzq_fdepj)
        titleView = findViewById(R.id.pvvxyrd_aikznij)
        calendarView = findViewById(R.id.solbhju_vqsylqm_tihl)

        // 设置点击监听
        findViewById<View>(R.id.nrafu_lluiq).setOnClickListener(ButtonClickListener())
        findViewById<View>(R.id.cuawyd_vyyzq_fdepj).setOnClickListener(ButtonClickListener())
        findViewById<View>(R.id.lscs_rzqjjuc_zjzboh).setOnClickListener(ButtonClickListener())
        findViewById<View>(R.id.goudhi_uprqnn_vqsylqm).setOnClickListener(ButtonClickListener())

        val calendar = Calendar.getInstance()
        // Calendar months are 0-based, so month 3 becomes Calendar index 2 (March); an
        // out-of-range day rolls over under the default lenient Calendar.
        calendar.set(year, month - 1, day)
        calendarView.setCalendar(calendar)

        // Runs before the change listener is attached, so the first title comes from the
        // constructor values rather than from a callback.
        updateTitle()

        calendarView.setOnDateChangedListener(object : CalendarView.OnDateChangedListener {
            override fun onDateChanged(calendarData: CalendarView.CalendarData) {
                val cal = calendarData.calendar
                year = cal[Calendar.YEAR]
                // Converts back to 1-based, so the title and the lunar lookup see the same range
                // as the constructor arguments.
                month = cal[Calendar.MONTH] + 1
                day = cal[Calendar.DATE]
                updateTitle()
            }
        })

        // 加载底部容器内容
        val container = findViewById<View>(R.id.pxmqyl_stonwh)
        // Throws ClassCastException if the container view is not a ViewGroup.
        ContainerLoader.load(
            activity,
            container as ViewGroup,
            1
        )
    }

    private fun updateTitle() {
        if (isLunar) {
            // solarToLunar gets the 1-based month, and only the first two entries of its result go
            // into the title, right after the year and 年.
            val lunar = LunarUtils.solarToLunar(year, month, day)
            titleView.text = "$year" + "年" + lunar[0] + lunar[1] + " [" +
                    WeekHelper.weekOf(year, month, day) + "周]" +
                    DateTexts.lunarDate(year, month, day)
        } else {
            // For month 3 and day 5 this starts with the year and then 年3月5日. Both modes end with
            // the WeekHelper value and 周 in brackets, followed by the DateTexts text.
            titleView.text = "$year" + "年" + month + "月" + day + "日" +
                    " [" + WeekHelper.weekOf(year, month, day) + "周]" +
                    DateTexts.lunarDate(year, month, day)
        }
    }

    inner class ButtonClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            when (view.id) {
                R.id.nrafu_lluiq -> {
                    // 切换到阳历
                    if (isLunar) {
                        isLunar = false
                        solarButton.setTextColor(Color.parseColor("#FFFFFF"))
                        solarButton.setBackgroundResource(R.drawable.ahzxa_aqfhzbe_hsocigc)
                        lunarButton.setTextColor(Color.parseColor("#BE4943"))
                        lunarButton.setBackgroundResource(R.drawable.aiqgsa_qmay_dlax)
                        updateTitle()
                        calendarView.toSolar()
                    }
                }
                R.id.cuawyd_vyyzq_fdepj -> {
                    // 切换到阴历
                    if (!isLunar) {
                        isLunar = true
                        solarButton.setTextColor(Color.parseColor("#BE4943"))
                        solarButton.setBackgroundResource(R.drawable.iezix_uqtbeyi_xugem)
                        lunarButton.setTextColor(Color.parseColor("#FFFFFF"))
                        lunarButton.setBackgroundResource(R.drawable.dlakdt_eyndfp_brra)
                        updateTitle()
                        calendarView.toLunar()
                    }
                }
                R.id.lscs_rzqjjuc_zjzboh -> {
                    if (confirmListener != null) {
                        // onCancel gets no date, even if the user moved the calendar.
                        confirmListener!!.onCancel()
                    }
                    // Dismisses whether or not a listener is set; a null listener just closes the
                    // dialog.
                    this@LunarDatePickerDialog.dismiss()
                }
                R.id.goudhi_uprqnn_vqsylqm -> {
                    // Reads the date from the view at click time rather than from the fields, so
                    // the reported date matches what the calendar view holds.
                    val calendarData = calendarView.getCalendarData()
                    val cal = calendarData.calendar
                    if (confirmListener != null) {
                        // Adds one to turn the 0-based Calendar month back into the 1-based month
                        // the constructor takes, so Calendar.MONTH 11 is reported as 12.
                        confirmListener!!.onConfirm(
                            cal[Calendar.YEAR],
                            cal[Calendar.MONTH] + 1,
                            cal[Calendar.DATE]
                        )
                    }
                    this@LunarDatePickerDialog.dismiss()
                }
            }
        }
    }

    /**
     * onConfirm gets a 1-based month, and onCancel fires only from the cancel button.
     */
    interface ConfirmListener {
        fun onConfirm(year: Int, month: Int, day: Int)
        fun onCancel()
    }
}
