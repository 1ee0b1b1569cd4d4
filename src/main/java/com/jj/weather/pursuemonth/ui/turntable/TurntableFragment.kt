package com.jj.weather.pursuemonth.ui.turntable

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.jj.weather.pursuemonth.R
import com.jj.weather.pursuemonth.ui.base.YXBaseFragment
import com.jj.weather.pursuemonth.ui.turntable.dialog.ModifyTitleDialog
import common.base.util.ClickGuard
import core.common.utils.PrefsHelper
import org.jetbrains.anko.startActivity

/**
 * The decision turntable (a tab of the home screen): the title saved under xwtq_decision_title,
 * the wheel with its start button, and the two pages of sunny-day activities.
 */
class TurntableFragment : YXBaseFragment() {

    var modifyTitleDialog: ModifyTitleDialog? = null

    override fun getLayoutResId(): Int = R.layout.fragment_turntable

    override fun initView() {
        PrefsHelper.getString("xwtq_decision_title")?.let { findViewById<TextView>(R.id.tv_turntable_activity).text = it }
        ClickGuard.bindClick(findViewById(R.id.tv_turntable_activity), TitleClickListener(this))
        ClickGuard.bindClick(findViewById(R.id.tv_turntable_start), StartSpinClickListener(this))
        ClickGuard.bindClick(findViewById(R.id.tv_turntable_first), FirstPageClickListener(this))
        ClickGuard.bindClick(findViewById(R.id.tv_turntable_second), SecondPageClickListener(this))
    }

    override fun initData() {}

    /** A view of this screen by id (as its click listeners look them up). */
    fun <T : View> findViewById(id: Int): T = requireView().findViewById(id)

    /** Starts activity [T] from this screen's activity (Anko's start, for its click listeners). */
    inline fun <reified T : Activity> startActivity() = requireActivity().startActivity<T>()
}
