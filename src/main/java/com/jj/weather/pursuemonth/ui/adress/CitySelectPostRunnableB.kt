package com.jj.weather.pursuemonth.ui.adress

import com.obmedor.cnbdjjd.pwjdjd.AddressItem
import com.obmedor.cnbdjjd.pwjdjd.CityEvent
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus

/**
 * The ref is read when run() executes, not at construction; the cast throws if the element is null
 * or not an AddressItem.
 */
class CitySelectPostRunnableB(
    private val ref: Ref.ObjectRef<*>
) : Runnable {

    override fun run() {
        EventBus.getDefault().post(
            CityEvent((ref.element as AddressItem).cityId, "city_select")
        )
    }
}
