package com.jj.weather.pursuemonth.ui.adress

import com.obmedor.cnbdjjd.pwjdjd.AddressItem
import com.obmedor.cnbdjjd.pwjdjd.CityEvent
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus

/**
 * Tells home, as the city manager closes, to show the city it showed (or the first one).
 * The ref is read when run() executes, not at construction; the cast throws if the element is null
 * or not an AddressItem.
 */
class PostShownCityRunnable(
    private val ref: Ref.ObjectRef<*>
) : Runnable {

    override fun run() {
        EventBus.getDefault().post(
            CityEvent((ref.element as AddressItem).cityId, "city_select")
        )
    }
}
