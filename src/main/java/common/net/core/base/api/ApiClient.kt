package common.net.core.base.api

import androidx.fragment.app.Fragment

/** Gate of the turntable's spin: runs the action while its screen is still shown. */
object ApiClient {

    fun request(owner: Fragment, action: () -> Unit) {
        if (owner.isAdded) action()
    }
}
