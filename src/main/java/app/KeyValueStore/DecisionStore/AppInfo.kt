/*
 * Reads this app's version name from the package manager, giving an empty string when it is null.
 */
package app.KeyValueStore.DecisionStore

import com.fennorix.cncjjd.app.MainApplication

/** This app's package information. */
object AppInfo {
    fun getAppVersionName(): String {
        val app = MainApplication.holder
        return app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: ""
    }
}
