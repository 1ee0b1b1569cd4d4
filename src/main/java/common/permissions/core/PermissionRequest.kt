/*
 * Makes a new RxPermissions for each request. Its single Boolean, true only when every permission
 * is granted, becomes the PermissionResult.
 */
package common.permissions.core

import androidx.fragment.app.FragmentActivity
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observable

/** Asks the system for runtime permissions of [activity]; emits one [PermissionResult] for all of them. */
class PermissionRequest(private val activity: FragmentActivity) {

    fun request(vararg permissions: String): Observable<PermissionResult> =
        RxPermissions(activity).request(*permissions).map(::PermissionResult)
}
