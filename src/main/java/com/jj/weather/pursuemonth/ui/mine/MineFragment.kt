package com.jj.weather.pursuemonth.ui.mine

import app.calendar.dialog.AddWidgetDialog
import common.base.util.ClickGuard
import com.obmedor.cnbdjjd.pwjdjd.CityEvent
import org.greenrobot.eventbus.EventBus
import app.net.api.client.core.AddWidgetGate
import core.common.utils.LocationHolder
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.jj.weather.pursuemonth.R
import com.jj.weather.pursuemonth.ui.adress.AddressRouter
import com.jj.weather.pursuemonth.ui.base.YXBaseFragment

/** The mine tab: the two add-widget buttons, the city the chosen widget shows, and settings. */
class MineFragment : YXBaseFragment() {

    /**
     * Starts at 0 and is overwritten with the dialog's confirmed type on every confirm, before
     * showCity reads it, so the label always shows the latest confirmed type.
     */
    var selectedIndex = 0
    /**
     * Refreshed from LocationHolder.current() on each confirm; a null value means no city is
     * located, and the add-city page opens instead of the label.
     */
    var cityName: String? = null

    override fun getLayoutResId(): Int = R.layout.fragment_mine

    /**
     * Uses requireView(), which throws if the fragment has no view yet, so this must run after the
     * layout is inflated.
     */
    override fun initView() {
        // Both widget buttons go through ClickGuard.bindClick, while the settings entry below uses
        // a plain click listener.
        ClickGuard.bindClick(requireView().findViewById(R.id.mine_widget_first), AddFirstWidgetClick(this))
        ClickGuard.bindClick(requireView().findViewById(R.id.mine_widget_second), AddSecondWidgetClick(this))
        requireView().findViewById<View>(R.id.mine_setting).setOnClickListener {
            startActivity(Intent(requireContext(), MineActivity::class.java))
        }
    }

    override fun initData() {}

    /** Shows [name] as the chosen widget's city and turns the home page to the located city. */
    fun showCity(name: String) {
        val city = requireView().findViewById<TextView>(R.id.mine_widget_city)
        // Example: confirming type 2 with the name "Beijing" sets the text to 小组件2的城市：Beijing.
        city.text = "小组件${selectedIndex}的城市：$name"
        city.visibility = View.VISIBLE
        // Posted after the label is updated, and again on every showCity call, even when the same
        // city is confirmed twice.
        CitySelectTask.run()
    }

    /** No city is located: opens the add-city page. */
    fun showCitySelect() = AddressRouter.start(requireActivity(), 1)
}

/**
 * Holds no state; each run posts a new CityEvent on the default EventBus to whatever subscribers
 * are registered at that moment.
 */
internal object CitySelectTask : Runnable {
    override fun run() {
        EventBus.getDefault().post(
            CityEvent(
                1,
                "city_select"
            )
        )
    }
}

internal class AddFirstWidgetClick(private val fragment: MineFragment) : ClickGuard.EventClickListener {
    override fun onEventClick() {
        // The dialog is built and shown only inside this callback, so nothing appears unless
        // AddWidgetGate invokes it.
        AddWidgetGate.runAction(fragment) {
            val addWidgetDialog = AddWidgetDialog(
                fragment.requireActivity(),
                1
            )
            addWidgetDialog.setConfirmListener(object :
                AddWidgetDialog.ConfirmListener {
                // The type is stored before the location lookup because showCity builds its label
                // from selectedIndex.
                override fun onConfirm(type: Int) {
                    // 保存选中的序号
                    fragment.selectedIndex = type
                    // 获取城市名称
                    fragment.cityName = LocationHolder.current()
                    // 城市名称不为空就显示该城市，为空就进入城市选择
                    if (fragment.cityName != null) {
                        fragment.showCity(fragment.cityName!!)
                    } else {
                        fragment.showCitySelect()
                    }
                }
            })
            addWidgetDialog.show()
        }
    }

}

/**
 * Same flow as AddFirstWidgetClick, except the dialog is created with 2 instead of 1.
 */
internal class AddSecondWidgetClick(private val fragment: MineFragment) : ClickGuard.EventClickListener {
    /**
     * Any change to the confirm flow has to be made here and in AddFirstWidgetClick alike.
     */
    override fun onEventClick() {
        AddWidgetGate.runAction(fragment) {
            val addWidgetDialog = AddWidgetDialog(
                fragment.requireActivity(),
                2
            )
            addWidgetDialog.setConfirmListener(object :
                AddWidgetDialog.ConfirmListener {
                override fun onConfirm(type: Int) {
                    fragment.selectedIndex = type
                    // Read anew on each confirm, so a city located after an earlier null result is
                    // picked up on the next confirm.
                    fragment.cityName = LocationHolder.current()
                    if (fragment.cityName != null) {
                        fragment.showCity(fragment.cityName!!)
                    } else {
                        fragment.showCitySelect()
                    }
                }
            })
            addWidgetDialog.show()
        }
    }

}
