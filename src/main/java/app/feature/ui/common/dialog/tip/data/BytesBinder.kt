/*
 * Carries a byte array inside an Android Binder object.
 */
package app.feature.ui.common.dialog.tip.data

import android.os.Binder

class BytesBinder : Binder(){

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var bytes : ByteArray

}
