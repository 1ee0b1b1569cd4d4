/*
 * Checks and requests read access to external storage before an action runs. runAfterPermission
 * first asks PermissionHelper whether the permission is held; if it is not, it prompts the user
 * through RxPermissions.
 */
package app.module.core.common.util

import android.Manifest
import androidx.fragment.app.FragmentActivity
import com.tbruyelle.rxpermissions2.RxPermissions
import common.helper.core.core.check.PermissionHelper

/** The storage permission that picking images needs. */
object PermissionUtils {

    fun getPermissions(): Array<String> = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)

    fun isGranted(activity: FragmentActivity): Boolean = PermissionHelper.hasPermissions(getPermissions(), activity)

    /** Runs [block] at once when granted; otherwise asks, and runs it once granted. */
    fun runAfterPermission(activity: FragmentActivity, block: () -> Unit) {
        // If the user refuses, block never runs and the caller gets no signal.
        if (isGranted(activity)) block()
        else RxPermissions(activity).request(*getPermissions()).subscribe { granted -> if (granted) block() }
    }
}
