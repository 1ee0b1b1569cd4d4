/*
 * Stand-in for the plate SDK's activity tracker (com.androidx.utils), which no registry serves:
 * it keeps the activities handed to it and names the newest one still running.
 */
package com.androidx.utils

import android.app.Activity
import java.lang.ref.WeakReference

class PlateInsideActivityUtil private constructor() {

    private val activities = mutableListOf<WeakReference<Activity>>()

    fun addActivity(activity: Activity) {
        activities.add(WeakReference(activity))
    }

    /** The newest added activity that is not finishing or destroyed, or null. */
    fun currentActivity(): Activity? {
        activities.removeAll { ref -> ref.get().let { it == null || it.isFinishing || it.isDestroyed } }
        return activities.lastOrNull()?.get()
    }

    companion object {
        private val instance = PlateInsideActivityUtil()

        @JvmStatic
        fun getInstance(): PlateInsideActivityUtil = instance
    }
}
