/*
 * Checks each permission in turn with ContextCompat; the check stops at the first one not granted,
 * and an empty array counts as granted.
 */
package common.helper.core.core.check

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object PermissionHelper {

    /** Whether every one of [perms] is granted. */
    fun hasPermissions(perms: Array<String>, context: Context): Boolean =
        perms.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
}
