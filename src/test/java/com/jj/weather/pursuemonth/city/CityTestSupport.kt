/*
 * Shared city-test helpers. row() forces a 1080 by 1920 layout so that the RecyclerView creates
 * holders for the positions that fit on screen. CityEvents records each CityEvent as text of the
 * form code, space, tag.
 */
package com.jj.weather.pursuemonth.city

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obmedor.cnbdjjd.pwjdjd.CityEvent
import org.greenrobot.eventbus.Subscribe

/** Lays out [this] list and returns its row at [position]. */
fun RecyclerView.row(position: Int): View {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 1920)
    // A position that does not fit in the laid-out area has no holder, and the !! then throws.
    return findViewHolderForAdapterPosition(position)!!.itemView
}

/** Collects the city events posted on EventBus while registered. */
class CityEvents {
    val posted = mutableListOf<String>()

    @Subscribe
    fun on(event: CityEvent) {
        posted.add("${event.code} ${event.tag}")
    }
}
