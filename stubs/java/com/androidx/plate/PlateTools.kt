/*
 * Stand-in for the plate SDK's reporter (com.androidx.plate), an attribution service that no
 * registry serves: it reports nothing.
 */
package com.androidx.plate

object PlateTools {
    @JvmStatic
    fun uploadClickAgree() {}
}
