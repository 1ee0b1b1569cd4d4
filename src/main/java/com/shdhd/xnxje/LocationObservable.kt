package com.shdhd.xnxje

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import com.fennorix.cncjjd.app.MainApplication
import com.obmedor.cnbdjjd.pwjdjd.LocationState
import common.base.util.CityCatalog
import java.util.Observable

/**
 * The device's location. [startLocation] asks Android's LocationManager (GPS and network, those
 * switched on) for one fix, then tells the observers [locationState]: state 1 with the district,
 * city and province of the nearest place of the city data file, or state 0 when no fix can be had
 * or none comes within [TIMEOUT_MS].
 */
class LocationObservable private constructor() : Observable() {

    var locationState = LocationState()
        private set

    private val handler = Handler(Looper.getMainLooper())

    private val manager: LocationManager
        get() = MainApplication.holder.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    private val listener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            stop()
            val place = CityCatalog.nearest(location.latitude, location.longitude)
            publish(LocationState(if (place == null) 0 else 1, place?.district?.ifEmpty { null }, place?.city,
                place?.province, location.latitude, location.longitude))
        }
    }

    private val timeout = Runnable {
        stop()
        publish(LocationState(0))
    }

    fun startLocation() {
        stop()
        val providers = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER).filter { manager.isProviderEnabled(it) }
        if (providers.isEmpty()) return publish(LocationState(0))
        try {
            providers.forEach { manager.requestLocationUpdates(it, 0L, 0f, listener, Looper.getMainLooper()) }
            handler.postDelayed(timeout, TIMEOUT_MS)
        } catch (e: SecurityException) {
            publish(LocationState(0))
        }
    }

    private fun stop() {
        manager.removeUpdates(listener)
        handler.removeCallbacks(timeout)
    }

    private fun publish(state: LocationState) {
        locationState = state
        setChanged()
        notifyObservers()
    }

    companion object {
        const val TIMEOUT_MS = 30_000L

        @JvmField
        val instance = LocationObservable()
    }
}
