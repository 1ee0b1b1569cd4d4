/*
 * Wraps PermissionRequest and PermissionHelper for the photo tools. requestPermissions asks the
 * system and splits the answer into a granted path and a denied path that carries a tip type.
 * runAction is the pass-through step before the picker, and showBanner hands a container to
 * BannerHelper.
 */
package common.module.core.support.permission

import android.Manifest
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.ads.banner.core.util.BannerHelper
import com.fennorix.cncjjd.app.MainApplication
import common.helper.core.core.check.PermissionHelper
import common.permissions.core.PermissionRequest

/** The life-track tab's permission steps before a photo tool opens, and its banner. */
object LifeTrackPermissions {

    /** The storage permissions the photo tools need below Android 11. */
    fun storagePermissions(): Array<String> =
        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /**
     * Checked against the application context, so no activity is needed.
     */
    fun hasPermissions(vararg permissions: String): Boolean =
        PermissionHelper.hasPermissions(arrayOf(*permissions), MainApplication.holder)

    /**
     * Asks the system for [permissions]: [then] runs when all are granted; otherwise [denied] gets
     * the tip's type, 0 when storage is still missing, else 1 (camera).
     */
    fun requestPermissions(activity: FragmentActivity, vararg permissions: String, denied: (Int) -> Unit = {}, then: () -> Unit) {
        // Storage is checked again only after a denial: when camera and storage are asked for,
        // storage is granted and camera is refused, denied gets 1.
        PermissionRequest(activity).request(*permissions).subscribe { result ->
            if (result.granted) then() else denied(if (hasPermissions(*storagePermissions())) 1 else 0)
        }
    }

    /** The step just before a picker opens; the caller has settled the permissions, so [then] runs. */
    @Suppress("UNUSED_PARAMETER")
    fun runAction(activity: FragmentActivity, then: () -> Unit) = then()

    fun showBanner(activity: FragmentActivity, container: FrameLayout) = BannerHelper.loadBanner(activity, container, 1)
}
