package app.module.core.common.util

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/** The storage permission that picking images needs. */
object PermissionUtils {
    const val REQUEST_CODE = 101
    private var pending: (() -> Unit)? = null

    fun getPermisssions(): Array<String> = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)

    fun isGranted(activity: Activity): Boolean =
        getPermisssions().all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }

    /** Runs [block] at once when granted; otherwise asks, and [onResult] runs it once granted. */
    fun runAfterPermission(activity: Activity, block: () -> Unit) {
        if (isGranted(activity)) {
            block()
        } else {
            pending = block
            ActivityCompat.requestPermissions(activity, getPermisssions(), REQUEST_CODE)
        }
    }

    /** Hands on the activity's permission result for [REQUEST_CODE]; false when it was refused. */
    fun onResult(grantResults: IntArray): Boolean {
        val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        if (granted) pending?.invoke()
        pending = null
        return granted
    }
}
