/*
 * Stand-in for RxPermissions 2 (com.tbruyelle.rxpermissions2), which no registry serves: asks the
 * system for runtime permissions and emits one combined answer.
 */
package com.tbruyelle.rxpermissions2

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable

class RxPermissions(private val activity: FragmentActivity) {

    /** Emits true once when every one of [permissions] is granted, else false. */
    fun request(vararg permissions: String): Observable<Boolean> = Observable.create { emitter ->
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register("permissions", ActivityResultContracts.RequestMultiplePermissions()) { result ->
            launcher?.unregister()
            emitter.onNext(permissions.all { result[it] == true })
            emitter.onComplete()
        }
        launcher.launch(arrayOf(*permissions))
    }
}
