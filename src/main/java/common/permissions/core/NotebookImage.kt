package common.permissions.core

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable

/** Asks the system for runtime permissions of [activity]; emits one [NotebookItem] for all of them. */
class NotebookImage(private val activity: FragmentActivity) {

    fun request(vararg permissions: String): Observable<NotebookItem> = Observable.create { emitter ->
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register("permissions", ActivityResultContracts.RequestMultiplePermissions()) { result ->
            launcher?.unregister()
            emitter.onNext(NotebookItem(permissions.all { result[it] == true }))
            emitter.onComplete()
        }
        launcher.launch(arrayOf(*permissions))
    }
}
